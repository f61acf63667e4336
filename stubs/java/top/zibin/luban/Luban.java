// Stand-in for Luban (top.zibin.luban), a small replacement written from the app's callers:
// Luban.with(context).load(path).ignoreBy(kb).filter(predicate).setCompressListener(listener).launch().
// Each loaded image is decoded (BitmapFactory.decodeStream, scaled down to at most MAX_SIDE px) and written as a JPEG into
// <cache dir>/luban_disk_cache. All launches share one background thread, which compresses the paths one after another
// in the order they were launched; the listener hears onStart, then onSuccess(file) or onError(e) on the main thread,
// in that same order. Files of at most ignoreBy KB, or refused by the filter, are handed on unchanged.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Luban {
    private static final int MAX_SIDE = 1600;
    private static final int QUALITY = 70;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public static Builder with(Context context) { return new Builder(context); }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb = 100;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) { this.context = context; }

        public Builder load(String path) { paths.add(path); return this; }

        public Builder ignoreBy(int kb) { ignoreKb = kb; return this; }

        public Builder filter(CompressionPredicate predicate) { this.predicate = predicate; return this; }

        public Builder setCompressListener(OnCompressListener listener) { this.listener = listener; return this; }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final File dir = new File(context.getCacheDir(), "luban_disk_cache");
            for (final String path : paths) {
                if (listener != null) listener.onStart();
                WORKER.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final File out = compress(path, dir);
                            main.post(new Runnable() { public void run() { if (listener != null) listener.onSuccess(out); } });
                        } catch (final Exception e) {
                            main.post(new Runnable() { public void run() { if (listener != null) listener.onError(e); } });
                        }
                    }
                });
            }
        }

        private File compress(String path, File dir) throws IOException {
            File source = new File(path);
            if (!source.exists()) throw new IOException("no such file: " + path);
            if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreKb * 1024L) return source;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(source, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(source, options);
            if (bitmap == null) throw new IOException("not an image: " + path);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = new File(dir, System.currentTimeMillis() + "_" + Math.abs(path.hashCode()) + ".jpg");
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } finally {
                stream.close();
                bitmap.recycle();
            }
            return out;
        }

        private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
            InputStream in = new FileInputStream(file);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        }
    }
}
