/*
 * Owns one shared HttpProxyCache per url and counts the clients using it. processRequest creates
 * the cache if needed and counts the client under the lock, serves the socket outside it, and then
 * always releases. The last release shuts the cache down and clears it, so a later request builds
 * a fresh one. Cache progress reaches every registered CacheListener on the main thread through
 * ListenerHandler.
 */
package defaultpackage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.danikula.videocache.ProxyCacheException;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 预缓存控制器注释
 */
public final class ProxyController {

    // url地址
    public final String url;
    // 配置
    public final ProxyConfig config;
    // 代理监听
    public final CacheListener proxyListener;
    // 代理监控
    public volatile HttpProxyCache cache;
    public final AtomicInteger clientCount = new AtomicInteger(0);
    /**
     * The same list object is given to ListenerHandler, so listeners added here get notified;
     * copy-on-write lets the main thread iterate while the list changes.
     */
    public final List<CacheListener> listeners = new CopyOnWriteArrayList<>();

    public ProxyController(String url, ProxyConfig config) {
        this.url = CachePreconditions.checkNotNull(url);
        this.config = CachePreconditions.checkNotNull(config);
        this.proxyListener = new ListenerHandler(url, this.listeners);
    }

    public final synchronized void ensureCache() throws ProxyCacheException {
        HttpProxyCache httpProxyCache = cache == null ? createCache() : cache;
        cache = httpProxyCache;
    }

    public void processRequest(HttpRequest request, Socket socket) throws ProxyCacheException, IOException {
        // Creating the cache and counting the client in one locked step stops a concurrent release
        // from shutting down a cache this request is about to use.
        synchronized (this) {
            ensureCache();
            clientCount.incrementAndGet();
        }
        try {
            // Runs outside the lock so that several clients can be served at once; the count taken
            // above keeps the cache from being cleared before this request's own release.
            cache.processRequest(request, socket);
        } finally {
            release();
        }
    }

    public int getClientCount() {
        return clientCount.get();
    }

    /**
     * 创建缓存代理
     */
    public final HttpProxyCache createCache() throws ProxyCacheException {
        // 生成原始
        ProxySource source = new ProxySource(url, config.sourceInfoStorage, config.headerInjector);
        // 缓存文件
        CacheSource cache = new CacheSource(config.getCacheFile(url), config.diskUsage);
        // 生成缓存网络对象
        HttpProxyCache httpProxyCache = new HttpProxyCache(source, cache);
        // 注册监听
        httpProxyCache.registerCacheListener(proxyListener);
        return httpProxyCache;
    }

    public final synchronized void release() {
        int client = clientCount.decrementAndGet();
        if (client <= 0) {
            cache.shutdown();
            cache = null;
        }
    }

    public static final class ListenerHandler extends Handler implements CacheListener {
        public final String url;
        public final List<CacheListener> listeners;

        public ListenerHandler(String url, List<CacheListener> listeners) {
            super(Looper.getMainLooper());
            this.url = url;
            this.listeners = listeners;
        }

        @Override
        public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
            // The url argument is not put in the message; handleMessage reports the url given at
            // construction instead.
            Message message = obtainMessage();
            message.arg1 = percentsAvailable;
            message.obj = cacheFile;
            sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg) {
            for (CacheListener cacheListener : listeners) {
                cacheListener.onCacheAvailable((File) msg.obj, url, msg.arg1);
            }
        }
    }
}
