/*
 * Exercises app widgets, adapters and helpers directly against a bare Robolectric activity,
 * checking what each exposes: date picker bounds, album folder binding and selection, dash-grouped
 * input, a wrapping layout manager, spacing offsets, chip reporting, empty-view switching,
 * permission requests, non-cancelable dialogs, interceptor URL rewriting, a chunked download and
 * tag joining. laidOut and layout measure and lay out lists synchronously, so children are bound
 * and positioned right after the call without running the looper; sized supplies plain items of
 * fixed pixel sizes for the layout checks.
 */
package com.torrera.nightmare.FastPublicOpinion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.adapter.AlbumDirectoryAdapter;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.torrera.nightmare.FastPublicOpinion.base.BaseDialogFragment;
import com.torrera.nightmare.FastPublicOpinion.dialog.CenterDialog;
import com.torrera.nightmare.FastPublicOpinion.http.ApiObserver;
import com.torrera.nightmare.FastPublicOpinion.http.BaseUrlInterceptor;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.EmptyStringAdapter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.EventSearchAdapter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.TagFlowAdapter;
import com.torrera.nightmare.FastPublicOpinion.utils.FileDownloader;
import com.torrera.nightmare.FastPublicOpinion.utils.MyLayoutManager;
import com.torrera.nightmare.FastPublicOpinion.utils.PermissionHelper;
import com.torrera.nightmare.FastPublicOpinion.utils.PrefsHelper;
import com.torrera.nightmare.FastPublicOpinion.utils.TimePickerDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;
import com.torrera.nightmare.FastPublicOpinion.widget.SpacingItemDecoration;
import com.torrera.nightmare.FastPublicOpinion.widget.TAutoFillEditText;
import com.torrera.nightmare.FastPublicOpinion.widget.TRecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The public pieces nothing in the app calls yet, each driven as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class PublicPiecesTest {

    /**
     * A fresh plain activity per test, built in setUp and used as context and host for the views
     * created here.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void timePickerRangeStartsAndEndsOnTheMonthsGiven() {
        List<Date> picked = new ArrayList<>();
        TimePickerDialog dialog = TimePickerDialog.getInstance();
        // picked collects every date the selection callback delivers, so its last entry is always
        // the latest confirmed pick.
        TimePickerView picker = dialog.showDateTimePicker(activity, picked::add).showWithTitle("开始时间");
        ViewGroup root = picker.getDialogContainerLayout();
        assertTrue(picker.isShowing());
        assertEquals("开始时间", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());

        // All three wheels at index 0, then the confirm button: the first day of the range,
        // 2020-01-01, is delivered and the picker closes.
        pickEnd(root, false);
        assertEquals("2020-01-01", dialog.formatDate(picked.get(picked.size() - 1)));
        assertFalse(picker.isShowing());
        // the lower wheels take the upper wheels' range when the date is read, so read twice
        pickEnd(root, true);
        pickEnd(root, true);
        assertEquals("2031-12-31", dialog.formatDate(picked.get(picked.size() - 1)));
    }

    /**
     * Sets the year, month and day wheels in that order to their first or last item, then clicks
     * the confirm button, which hands the date to the callback; the last index is read per wheel
     * at call time, after any earlier wheel has changed.
     */
    private static void pickEnd(ViewGroup root, boolean last) {
        for (int id : new int[]{R.id.year, R.id.month, R.id.day}) {
            WheelView wheel = root.findViewById(id);
            wheel.setCurrentItem(last ? wheel.getItemsCount() - 1 : 0);
        }
        root.findViewById(R.id.tv_sure_btn).performClick();
    }

    @Test
    public void albumAdapterMarksTheChosenFolderAndTellsTheListener() {
        LocalMediaFolder all = folder("Camera", 3, 11L);
        // Marking this folder with the all-media type makes the adapter title it with the
        // library's camera-roll string instead of its stored name.
        all.setOfAllType(PictureMimeType.ofAll());
        LocalMediaFolder shots = folder("Screenshots", 2, 22L);
        // Only this folder gets a first image path, so that path is the one expected at the
        // engine's folder-image call.
        shots.setFirstImagePath("/sdcard/shot.png");
        AlbumDirectoryAdapter adapter = new AlbumDirectoryAdapter(PictureSelectionConfig.getInstance());
        adapter.bindFolderData(Arrays.asList(all, shots));
        List<Object> told = new ArrayList<>();
        // The listener's five arguments are appended to told in call order, so a single list
        // equality checks them all.
        adapter.setOnAlbumItemClickListener((position, isCameraFolder, bucketId, name, data) ->
                told.addAll(Arrays.asList(position, isCameraFolder, bucketId, name, data)));
        List<String> covers = new ArrayList<>();
        // the folder cover goes to the engine's folder-image call
        PictureSelectionConfig.imageEngine = (ImageEngine) Proxy.newProxyInstance(ImageEngine.class.getClassLoader(),
                new Class<?>[]{ImageEngine.class}, (proxy, method, args) -> covers.add(method.getName() + " " + args[1]));
        // Binding happens inside this layout, so the proxy engine has to be installed before it;
        // the proxy records each call's method name with its second argument.
        RecyclerView rv = laidOut(new LinearLayoutManager(activity), adapter, 320);
        // The engine is a static field, so it is cleared right after binding to keep this proxy
        // out of later tests.
        PictureSelectionConfig.imageEngine = null;
        assertTrue(covers.contains("loadFolderImage /sdcard/shot.png"));

        // Titles are the name plus the image count in parentheses; the all-type folder uses the
        // camera-roll string with its count of 3.
        assertEquals(activity.getString(com.luck.picture.lib.R.string.picture_camera_roll) + " (3)", folderName(rv, 0));
        assertEquals("Screenshots (2)", folderName(rv, 1));
        // Clicking row 1 reports position 1, not a camera folder, bucket 22, the name and the
        // folder's media list, and moves the checked flag from the first folder to this one.
        rv.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1, false, 22L, "Screenshots", shots.getData()), told);
        assertTrue(shots.isChecked());
        assertFalse(all.isChecked());
        // A second layout pass rebinds the rows, so their selected state can be compared with the
        // folders' new checked flags.
        layout(rv, 320);
        assertTrue(rv.getChildAt(1).isSelected());
        assertFalse(rv.getChildAt(0).isSelected());
    }

    /**
     * Builds a folder whose data is a mutable list of count references to one shared LocalMedia,
     * enough for count and identity checks.
     */
    private static LocalMediaFolder folder(String name, int count, long bucketId) {
        LocalMediaFolder folder = new LocalMediaFolder();
        folder.setName(name);
        folder.setImageNum(count);
        folder.setBucketId(bucketId);
        folder.setData(new ArrayList<>(Collections.nCopies(count, new LocalMedia())));
        return folder;
    }

    /**
     * Reads the title of the attached row at index; the row must have been laid out within the
     * list's height.
     */
    private static String folderName(RecyclerView rv, int index) {
        return ((TextView) rv.getChildAt(index).findViewById(com.luck.picture.lib.R.id.tv_folder_name)).getText().toString();
    }

    @Test
    public void autoFillEditTextGroupsInFours() {
        TAutoFillEditText edit = new TAutoFillEditText(activity);
        // Characters are appended one at a time, as typing would be, so a dash is inserted after
        // every fourth letter and input stops at twelve letters: fourteen typed give three groups.
        for (char c : "abcdefghijklmn".toCharArray()) {
            edit.append(String.valueOf(c));
        }
        assertEquals("abcd-efgh-ijkl", edit.getText().toString());
        // The transformation only upper-cases what is displayed; the stored text stays lower case.
        assertEquals("ABCD-EFGH-IJKL", edit.getTransformationMethod().getTransformation(edit.getText(), edit).toString());
        // deleting back to a group's end adds no dash
        edit.getText().delete(9, 14);
        // Removing offsets 9 to 14 drops "-ijkl", leaving nine characters that end exactly on the
        // second group.
        assertEquals("abcd-efgh", edit.getText().toString());
    }

    @Test
    public void myLayoutManagerWrapsRows() {
        // Four items with widths 100, 150, 100 and 200 and heights 50, 60, 40 and 30 in a list 300
        // pixels wide.
        RecyclerView rv = laidOut(new MyLayoutManager(), sized(new int[][]{{100, 50}, {150, 60}, {100, 40}, {200, 30}}), 300);
        int[] lefts = new int[4];
        int[] tops = new int[4];
        for (int i = 0; i < 4; i++) {
            lefts[i] = rv.getChildAt(i).getLeft();
            tops[i] = rv.getChildAt(i).getTop();
        }
        // Traced: 0+100 and 100+150=250 fit, 250+100=350 exceeds 300 so item 2 wraps to x 0, and
        // 100+200=300 still fits beside it; the second row starts at 60, the taller of the first
        // row's heights 50 and 60.
        assertArrayEquals(new int[]{0, 100, 0, 100}, lefts);
        assertArrayEquals(new int[]{0, 0, 60, 60}, tops);
    }

    @Test
    public void spacingItemDecorationOffsetsByPosition() {
        // The constructor takes dp values; expected offsets come from dpToPx with the same
        // activity, so they match whatever density the device reports.
        SpacingItemDecoration first = new SpacingItemDecoration(activity, 10, 5, 0);
        int spacing = first.dpToPx(activity, 10);
        int side = first.dpToPx(activity, 5);
        RecyclerView list = laidOut(new LinearLayoutManager(activity), sized(new int[][]{{300, 50}, {300, 50}, {300, 50}}), 300);
        // In a one-column list every item but the first gets the top spacing; offsets calls the
        // decoration per child, so it is never attached to the list.
        assertArrayEquals(new int[]{0, spacing, spacing}, offsets(first, list, true));

        SpacingItemDecoration grid = new SpacingItemDecoration(activity, 10, 5, 4);
        int[][] six = new int[6][];
        Arrays.fill(six, new int[]{100, 50});
        RecyclerView rv = laidOut(new GridLayoutManager(activity, 3), sized(six), 300);
        // Six 100-pixel items in three columns of a 300-pixel grid: positions 0 to 2 form the
        // first row and get no top offset, positions 3 to 5 get the spacing.
        assertArrayEquals(new int[]{0, 0, 0, spacing, spacing, spacing}, offsets(grid, rv, true));
        // The right offset is the side value on the first two columns of each row and 0 on the
        // last column.
        assertArrayEquals(new int[]{side, side, 0, side, side, 0}, offsets(grid, rv, false));
    }

    /**
     * Collects, in child order, either the top or the right edge of the offset rect the decoration
     * fills for each attached child, using a fresh State.
     */
    private static int[] offsets(SpacingItemDecoration decoration, RecyclerView rv, boolean top) {
        int[] result = new int[rv.getChildCount()];
        for (int i = 0; i < result.length; i++) {
            Rect rect = new Rect();
            decoration.getItemOffsets(rect, rv.getChildAt(i), rv, new RecyclerView.State());
            result[i] = top ? rect.top : rect.right;
        }
        return result;
    }

    @Test
    public void eventSearchAdapterReportsItsRowsChips() {
        List<Object> told = new ArrayList<>();
        // The listener gets a row position and its chip list; the list is copied on receipt so
        // later changes to the adapter's list cannot alter what was recorded.
        EventSearchAdapter adapter = new EventSearchAdapter(R.layout.event_search_item, null,
                (position, list) -> told.addAll(Arrays.asList(position, new ArrayList<>(list))));
        // Each item is a comma-separated string; binding "a,b" splits it and reports row 0 with
        // chips a and b.
        adapter.setNewData(new ArrayList<>(Collections.singletonList("a,b")));
        RecyclerView rv = laidOut(new LinearLayoutManager(activity), adapter, 320);
        assertEquals(Arrays.asList(0, Arrays.asList("a", "b")), told);

        told.clear();
        EditText edit = rv.getChildAt(0).findViewById(R.id.edit_nr);
        edit.setText("c");
        // The done action adds the typed text as a new chip, reports the grown list for the same
        // row, and clears the field.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(Arrays.asList(0, Arrays.asList("a", "b", "c")), told);
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void tRecyclerViewShowsItsEmptyViewForTheCurrentAdapter() {
        // The empty view follows the adapter currently set: visible while it has no items, gone
        // once it has some, with the list itself visible.
        TRecyclerView rv = new TRecyclerView(activity);
        View empty = new View(activity);
        rv.setEmptyView(empty);
        EmptyStringAdapter first = new EmptyStringAdapter(R.layout.event_item_rv);
        rv.setAdapter(first);
        assertEquals(View.VISIBLE, empty.getVisibility());
        first.setNewData(new ArrayList<>(Collections.singletonList("x")));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, rv.getVisibility());
        // a second adapter replaces the first one's watch
        EmptyStringAdapter second = new EmptyStringAdapter(R.layout.event_item_rv);
        rv.setAdapter(second);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Changes to the replaced first adapter no longer move the empty view; only the second
        // adapter's emptiness counts.
        first.setNewData(new ArrayList<>(Collections.singletonList("y")));
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void locationTaskAsksForLocationPermissionsUntilGranted() {
        // Only phone state is granted, so the location permissions are missing and locationTask
        // requests them under requestLocation, fine before coarse.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertFalse(PermissionHelper.hasPermissionsFor(activity, PermissionHelper.requestLocation));
        PermissionHelper.locationTask(activity);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PermissionHelper.requestLocation, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A new activity is built after granting so its request record starts empty; with both
        // permissions held, locationTask requests nothing.
        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(PermissionHelper.hasPermissionsFor(granted, PermissionHelper.requestLocation));
        PermissionHelper.locationTask(granted);
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void dialogsKeepTheirCancelFlags() {
        // Both constructors, with and without a content view, are checked: after
        // setCancelable(false) the back key leaves each dialog showing.
        for (CenterDialog dialog : new CenterDialog[]{new CenterDialog(activity, new View(activity)), new CenterDialog(activity)}) {
            dialog.setCancelable(false);
            dialog.show();
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlainDialogFragment fragment = new PlainDialogFragment();
        fragment.setCancelable(false);
        fragment.show(host.getSupportFragmentManager(), "plain");
        // show commits its fragment transaction asynchronously, so the main looper is idled before
        // the dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        // An outside touch would cancel a cancelable dialog; the non-cancelable fragment's dialog
        // stays showing.
        fragment.getDialog().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(fragment.getDialog().isShowing());
    }

    /**
     * Minimal concrete subclass: a framework list-item layout and no view setup, enough to show
     * the dialog.
     */
    public static class PlainDialogFragment extends BaseDialogFragment {
        @Override
        public int getLayoutRes() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initViews(View rootView) {
        }
    }

    @Test
    public void baseUrlInterceptorPutsItsPathBeforeTheQueryAndKeepsAPost() throws Exception {
        // A token is stored first so the interceptor runs with a login present in preferences.
        PrefsHelper.putString("token", "t");
        Request[] sent = new Request[1];
        // The second interceptor ends the chain without any network: it records the request as
        // BaseUrlInterceptor left it and answers 200 with an empty body.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BaseUrlInterceptor("id", "42"))
                .addInterceptor(chain -> new Response.Builder().request(sent[0] = chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").body(ResponseBody.create(null, "")).build())
                .build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/web/a/?x=1")
                .post(RequestBody.create(null, "{\"ids\":1}")).build()).execute();
        // The value 42 is inserted as a path segment after the trailing slash of /web/a/ and
        // before the query x=1.
        assertEquals("http://127.0.0.1/web/a/42?x=1", sent[0].url().toString());
        // The method and the JSON body both pass the rewrite unchanged.
        assertEquals("POST", sent[0].method());
        Buffer body = new Buffer();
        sent[0].body().writeTo(body);
        assertEquals("{\"ids\":1}", body.readUtf8());
    }

    @Test
    public void apiObserverHideLoadingKeepsTheStoredLogin() {
        PrefsHelper.putString("token", "t");
        // hideLoading leaves stored preferences such as the token in place.
        ApiObserver.hideLoading();
        assertEquals("t", PrefsHelper.getString("token"));
    }

    @Test
    public void fileDownloaderCompletesWhenTheLengthIsUnknown() throws Exception {
        // a reply sent in chunks carries no Content-Length
        HttpServer chunked = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Port 0 lets the system choose a free loopback port; sendResponseHeaders with length 0
        // makes the JDK server send the body in chunks, so the downloader reports no progress
        // values and only completes.
        chunked.createContext("/app.apk", ex -> {
            ex.sendResponseHeaders(200, 0);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(new byte[5000]);
            }
        });
        chunked.start();
        // Synchronized because the callbacks and the waiting test thread may be different threads.
        List<Object> told = Collections.synchronizedList(new ArrayList<>());
        InetSocketAddress at = chunked.getAddress();
        // The download starts on construction; nothing else is called on the FileDownloader.
        new FileDownloader("http://" + at.getHostString() + ":" + at.getPort() + "/app.apk", new FileDownloader.DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                told.add(progress);
            }

            @Override
            public void onComplete() {
                told.add("done");
            }

            @Override
            public void onError(String message) {
                told.add("error " + message);
            }
        });
        try {
            // The wait ends at the first string entry, either done or an error; Integer progress
            // entries do not end it.
            TestSupport.waitUntil(() -> told.stream().anyMatch(String.class::isInstance));
        } finally {
            // The server is stopped even when the wait fails, releasing its port.
            chunked.stop(0);
        }
        assertEquals(Collections.singletonList("done"), told);
        // The file at Utils.getApkFile holds all 5000 bytes the handler wrote.
        assertEquals(5000, Utils.getApkFile().length());
    }

    @Test
    public void joinSelectedTagsGivesNullWhenNoSelectedItemHasOneKey() {
        // Item 0 is a table with two keys and item 1 an Integer, so no selected item is a one-key
        // entry and the join gives null; item 2 is not selected.
        Hashtable<String, String> two = new Hashtable<>();
        two.put("1", "a");
        two.put("2", "b");
        TagFlowAdapter<Object> adapter = new TagFlowAdapter<>(activity, Arrays.asList(two, 3, "x"));
        assertNull(Utils.joinSelectedTags(adapter, new HashSet<>(Arrays.asList(0, 1)), ","));
    }

    /** Items of the given {width, height} in pixels. */
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> sized(int[][] sizes) {
        // Each holder wraps an empty View; binding sets exact pixel layout params from
        // sizes[position], so the layout manager measures items at those sizes.
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(sizes[position][0], sizes[position][1]));
            }

            @Override
            public int getItemCount() {
                return sizes.length;
            }
        };
    }

    /**
     * Builds a list with the given manager and adapter and lays it out at once; children are
     * created, bound and attached during this call without a window.
     */
    private RecyclerView laidOut(RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter<?> adapter, int width) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        layout(rv, width);
        return rv;
    }

    /**
     * Measures with EXACTLY specs of the given width by 1000 pixels and lays out at the origin;
     * that fixed height bounds how many children get attached.
     */
    private static void layout(RecyclerView rv, int width) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, width, 1000);
    }
}
