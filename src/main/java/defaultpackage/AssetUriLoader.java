package defaultpackage;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;

import java.io.InputStream;

/**
 * A {@link ModelLoader} for loading media from asset paths.
 *
 * @param <Data> The type of data that can be obtained for the asset pointed to by the Uri.
 */
@SuppressWarnings("WeakerAccess")
public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {

  // Length of the "file:///android_asset/" prefix.
  public static final int ASSET_PREFIX_LENGTH = 22;

  /**
   * The opener decides which kind of data the fetchers produce for an asset path.
   */
  public final AssetManager assetManager;
  public final AssetOpener<Data> opener;

  /**
   * A concrete implementation of this interface should be provided for each supported data type.
   *
   * @param <Data> The type of data will be returned for the asset pointed to by the Uri.
   */
  public interface AssetOpener<Data> {
    /**
     * Open a concrete data type for the given asset path.
     *
     * @param assetManager The AssetManager.
     * @param assetPath The asset path to load data for.
     * @return The data type
     */
    DataFetcher<Data> buildFetcher(AssetManager assetManager, String assetPath);
  }

  /**
   * A factory for obtaining a {@link ParcelFileDescriptor} for a given asset path.
   */
  public static class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri,
      ParcelFileDescriptor>, AssetOpener<ParcelFileDescriptor> {
    public final AssetManager assetManager;

    public AssetFileDescriptorFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      // The factory passes itself as the opener, so the loader's fetchers come from buildFetcher
      // below.
      return new AssetUriLoader<>(assetManager, this);
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> buildFetcher(AssetManager assetManager, String assetPath) {
      return new FileDescriptorAssetPathFetcher(assetManager, assetPath);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * A factory for obtaining an {@link InputStream} for a given asset path.
   */
  public static class AssetStreamFactory implements ModelLoaderFactory<Uri, InputStream>,
      AssetOpener<InputStream> {
    public final AssetManager assetManager;

    public AssetStreamFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new AssetUriLoader<>(assetManager, this);
    }

    @Override
    public DataFetcher<InputStream> buildFetcher(AssetManager assetManager, String assetPath) {
      return new StreamAssetPathFetcher(assetManager, assetPath);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Constructor.
   *
   * @param assetManager The {@link AssetManager} to use to obtain data.
   * @param opener       The given opener that will be used to obtain the Data.
   */
  public AssetUriLoader(AssetManager assetManager, AssetOpener<Data> opener) {
    this.assetManager = assetManager;
    this.opener = opener;
  }

  @Override
  public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
                                                @NonNull Options options) {
    String assetPath = uri.toString().substring(ASSET_PREFIX_LENGTH);
    // Keyed on the full URI. Width, height and options affect neither the key nor the fetcher.
    return new ModelLoader.LoadData<>(new ObjectKey(uri),
        opener.buildFetcher(assetManager, assetPath));
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // Accepts file URIs whose first path segment is android_asset. The emptiness check guards
    // get(0).
    return "file".equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty()
        && "android_asset".equals(uri.getPathSegments().get(0));
  }
}
