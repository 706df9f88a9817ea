/*
 * Runs ImageManagerImpl under Robolectric. The first test checks that the Glide RequestOptions and
 * the transformation count built from an ImageLoadConfig follow the builder's settings. The second
 * test loads through the facade, idles the main looper so the listener's callbacks run, and then
 * checks that the cache folder named in ImageLoader.init appears once Glide clears its disk cache.
 */
package imagemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoadConfig;
import imageloader.ImageLoader;

@RunWith(RobolectricTestRunner.class)
public class ImageManagerImplTest {

    @Test
    public void requestOptionsFollowTheConfig() {
        Application app = RuntimeEnvironment.getApplication();
        // 7 and 8 go in as plain resource ids. The codes 3 for priority and 3 for
        // diskCacheStrategy are pinned by the assertions below to Priority.HIGH and
        // DiskCacheStrategy.NONE.
        ImageLoadConfig config = ImageManagerFacade.createBuilder(app).placeholder(7).errorImage(8)
                .skipMemoryCache(true).override(40, 30).priority(3).diskCacheStrategy(3)
                .blur(2).cropType(2).shapeType(1).border(2, 0xff00ff00).build();
        ImageManagerImpl manager = new ImageManagerImpl();
        RequestOptions options = manager.buildRequestOptions(config);
        assertEquals(7, options.getPlaceholderId());
        assertEquals(8, options.getErrorId());
        assertFalse(options.isMemoryCacheable());
        assertEquals(40, options.getOverrideWidth());
        assertEquals(Priority.HIGH, options.getPriority());
        assertEquals(DiskCacheStrategy.NONE, options.getDiskCacheStrategy());
        // With blur, crop, shape and border all set, the count is 3. A config with only shapeType
        // 5 gives 0.
        assertEquals(3, manager.countTransformations(config));
        assertEquals(0, manager.countTransformations(ImageManagerFacade.createBuilder(app).shapeType(5).build()));
    }

    @Test
    public void loadTellsTheListenerAndInitializeUsesTheDiskCacheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before any Glide.get in this test, so the folder checked below is the one named
        // here.
        ImageLoader.init(app, "test_image_cache", 10, MemoryCategory.HIGH, true);
        List<String> calls = new ArrayList<>();
        // The builder sets no image source, so the load is expected to fail: the listener sees
        // start, then failed, and never success.
        ImageManagerFacade.getImageManager().load(ImageManagerFacade.createBuilder(app)
                .target(new ImageView(app)).listener(new ImageLoadConfig.LoadListener() {
                    @Override
                    public void onStart() {
                        calls.add("start");
                    }

                    @Override
                    public boolean onFailed(GlideException e) {
                        calls.add("failed");
                        return false;
                    }

                    @Override
                    public boolean onSuccess(Object resource) {
                        calls.add("success");
                        return false;
                    }
                }).build());
        // The listener's calls are expected only once the main looper has been idled, which is why
        // the assertion comes after this.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[start, failed]", calls.toString());

        File dir = new File(app.getCacheDir(), "test_image_cache");
        // Neither init nor the failed load creates the folder; it is expected to appear only after
        // clearDiskCache.
        assertFalse(dir.exists());
        // Glide only allows clearDiskCache off the main thread, so the call runs on its own
        // thread, which is joined before the check.
        Thread clear = new Thread(() -> Glide.get(app).clearDiskCache());
        clear.start();
        clear.join();
        assertTrue(dir.isDirectory());
    }
}
