package defaultpackage;

/**
 * A screen that plays call-show themes; the upload callbacks are for screens that upload.
 */
public interface CallShowView extends MvpView {
    default void showUploading(boolean uploading) {
    }

    default void onUploadResult(boolean success) {
    }
}
