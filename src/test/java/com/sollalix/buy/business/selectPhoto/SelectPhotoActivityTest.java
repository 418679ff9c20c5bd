/*
 * Exercises SelectPhotoActivity against an in-memory MediaStore provider, with real JPEG files
 * under the Pictures directory. A test seeds photos and their rows, opens the picker for a result
 * from a registered caller, and taps an album in the folder list. It then taps cells of the photo
 * grid and confirms with the title bar's right text. The check is the path list in the result
 * intent. Polling with waitFor lets background loading and main-looper work finish between steps.
 */
package com.sollalix.buy.business.selectPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;

import com.sollalix.base.app.AppActivityManager;
import com.sollalix.buy.R;
import com.sollalix.buy.utils.IntentHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Photo picking through the real screen: albums from the device's MediaStore, picks in an album, paths handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPhotoActivityTest {

    /** The device's media provider: images and thumbnails tables, as MediaStore's columns. */
    public static class MediaProvider extends ContentProvider {
        /**
         * An in-memory database made in onCreate; setUp registers the provider before every test,
         * so each test starts from empty tables.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Column names match MediaStore's, so the screen's projections and sort orders run
            // unchanged against these tables.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT, date_modified INTEGER)");
            db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, image_id INTEGER, _data TEXT)");
            return true;
        }

        private String table(Uri uri) {
            // A URI whose path ends in "thumbnails" maps to the thumbnails table and any other URI
            // maps to images, e.g. Images.Media.EXTERNAL_CONTENT_URI goes to images.
            return uri.getPath().endsWith("thumbnails") ? "thumbnails" : "images";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Selection, arguments and sort order go straight to SQLite, with no grouping, so the
            // screen's own ordering decides the order of rows.
            return db.query(table(uri), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the inserted row's id appended to the request URI, as a media provider does.
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public String getType(Uri uri) {
            // getType, delete and update are stubs that report nothing and change no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Activity caller;

    @Before
    public void setUp() {
        // Binds the provider to MediaStore's authority, so the screen's content resolver queries
        // reach these tables.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        // IntentHelper starts the picker from the activity AppActivityManager holds, so the caller
        // is registered here.
        AppActivityManager.getAppManager().addActivity(caller);
    }

    /** A real JPEG in Pictures/album, registered in MediaStore. */
    private String addPhoto(String album, String name, long modified) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), album);
        // Creates the album folder first so that ImageIO can write the file; the 40×30 RGB image
        // gives the screen a decodable picture.
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        caller.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The absolute path is returned because the result intent is compared against exact paths.
        return file.getAbsolutePath();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds, each sleeping 10 ms of real time and advancing the main looper 20 ms,
        // so both background threads and posted UI work make progress (about 5 s of real sleeping
        // at most).
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checks once more after the loop, so a timeout fails here rather than passing silently.
        assertTrue(done.getAsBoolean());
    }

    /** Opens the picker from the caller and the album at albumIndex; returns the screen. */
    private SelectPhotoActivity openAlbum(int maxCount, int albumIndex) throws Exception {
        IntentHelper.openSelectPhotoActivity(42, maxCount);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // Request code 42 must reach startActivityForResult unchanged.
        assertEquals(42, started.requestCode);
        SelectPhotoActivity screen = Robolectric.buildActivity(SelectPhotoActivity.class, started.intent).setup().get();

        final ListView albums = screen.findViewById(R.id.fragment_photofolder_listView);
        // Album rows appear only after the asynchronous scan, so their count is polled before one
        // is clicked.
        waitFor(() -> albums.getChildCount() > albumIndex);
        albums.performItemClick(albums.getChildAt(albumIndex), albumIndex, albumIndex);
        // The grid exists only after the album's fragment replaces the folder list, hence the null
        // check before counting cells.
        waitFor(() -> screen.findViewById(R.id.fragment_photoselect_gridview) != null
                && ((GridView) screen.findViewById(R.id.fragment_photoselect_gridview)).getChildCount() > 0);
        return screen;
    }

    private static void tapPhoto(SelectPhotoActivity screen, int position) {
        ((GridView) screen.findViewById(R.id.fragment_photoselect_gridview)).getChildAt(position).performClick();
    }

    @Test
    public void picksPhotosOfAnAlbumAndHandsTheirPathsBack() throws Exception {
        // Camera gets times 1000, 3000 and 4000 and Screenshots gets 2000, so sorted newest first
        // Camera (4000) is album 0 and its grid is newest, middle, old.
        String old = addPhoto("Camera", "old.jpg", 1000);
        addPhoto("Screenshots", "shot.jpg", 2000);
        addPhoto("Camera", "middle.jpg", 3000);
        String newest = addPhoto("Camera", "newest.jpg", 4000);

        // Albums and photos come newest first: album 0 is Camera with newest, middle, old.
        SelectPhotoActivity screen = openAlbum(9, 0);
        // Cells 0 and 2 are newest and old, the two paths expected back.
        tapPhoto(screen, 0);
        tapPhoto(screen, 2);
        screen.getTitleBar().getRightText().performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<String> paths = shadowOf(screen).getResultIntent().getStringArrayListExtra(SelectPhotoActivity.RESULT_PHOTO_PATHS);
        assertEquals(Arrays.asList(newest, old), paths);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRowWithoutAFilePathHidesNoPhotoAfterIt() throws Exception {
        // A Camera row with an empty path, newer than any photo (5000).
        ContentValues pathless = new ContentValues();
        pathless.put(MediaStore.Images.Media.DATA, "");
        pathless.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        pathless.put(MediaStore.Images.Media.DATE_MODIFIED, 5000);
        caller.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pathless);
        // The only real photo; the assertion below expects album 0's first cell to yield this path
        // alone.
        String shot = addPhoto("Screenshots", "shot.jpg", 1000);

        SelectPhotoActivity screen = openAlbum(9, 0);
        tapPhoto(screen, 0);
        screen.getTitleBar().getRightText().performClick();
        assertEquals(Arrays.asList(shot),
                shadowOf(screen).getResultIntent().getStringArrayListExtra(SelectPhotoActivity.RESULT_PHOTO_PATHS));
    }

    @Test
    public void refusesPicksBeyondMaxCountAndMoreThanNine() throws Exception {
        String first = addPhoto("Camera", "a.jpg", 3000);
        addPhoto("Camera", "b.jpg", 2000);

        // A limit of 1 and album 0, whose cells are a.jpg (3000) then b.jpg (2000).
        SelectPhotoActivity screen = openAlbum(1, 0);
        tapPhoto(screen, 0);
        // This second pick is over the limit, so it must be refused with a toast and leave only
        // a.jpg selected.
        tapPhoto(screen, 1);
        assertEquals("最多选择1张图片！", ShadowToast.getTextOfLatestToast());
        screen.getTitleBar().getRightText().performClick();
        assertEquals(Arrays.asList(first),
                shadowOf(screen).getResultIntent().getStringArrayListExtra(SelectPhotoActivity.RESULT_PHOTO_PATHS));

        // Registers the caller again so that IntentHelper starts from it, not from the finished
        // picker.
        AppActivityManager.getAppManager().addActivity(caller);
        // A limit of 10 is refused before anything starts: a toast appears and the caller's
        // for-result queue stays empty.
        IntentHelper.openSelectPhotoActivity(42, 10);
        assertEquals("最多选择9张照片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(caller).getNextStartedActivityForResult());
    }
}
