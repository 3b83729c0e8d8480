/*
 * Checks the app's HTTP client, money maths, pay keypad and place search directly, outside any
 * screen, with TestServer started before and stopped after each test. Replies and failures from
 * the client and answers from the place-search callback are all appended to the shared results
 * list, so each test reads them in call order.
 */
package com.solnelor.gaibang;

import android.Manifest;
import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.baidu.mapapi.search.poi.PoiResult;
import com.solnelor.gaibang.my.bean.UpdateBean;
import com.zhy.toolsutils.utils.BaiDuUtils;
import com.zhy.toolsutils.utils.ConvertDoubleUtils;
import com.zhy.toolsutils.utils.dialog.PayDialog;
import com.zhy.toolsutils.utils.tool.MathUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the app's own libraries that every job rests on. */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {
    /**
     * Holds both beans and ExceptionType values; post() waits until it grows by one, so a test can
     * call post() several times and read the answers in order.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /** Posts as the screens do, to a host in the code's style: the server setting sends it to the stand-in. */
    private void post(String path) {
        int before = results.size();
        // content gets a parent, so it sits in a layout as a screen's view would, and is handed to
        // the client as its view.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView content = new TextView(RuntimeEnvironment.getApplication());
        parent.addView(content);
        // update receives the parsed UpdateBean and sendFail the failure type; either way exactly
        // one entry is added.
        AsyHttpClicenUtils.getNewInstance(content).asyHttpClicenUtils(RuntimeEnvironment.getApplication(), UpdateBean.class, content, false,
                new IUpdateUI<UpdateBean>() {
                    @Override
                    public void update(UpdateBean bean, LoadingAndRetryManager manager) {
                        results.add(bean);
                    }

                    @Override
                    public void sendFail(ExceptionType type, LoadingAndRetryManager manager) {
                        results.add(type);
                    }
                }).post("http://www.shop.example" + path, new RequestParams(), true);
        // The wait's result is not asserted; a call that never answers shows up as a missing entry
        // in the test's own assertions.
        TestServer.idleUntil(() -> results.size() > before);
    }

    @Test
    public void replyBecomesTheCallersBean() {
        post("/api/index/android");
        UpdateBean bean = (UpdateBean) results.get(0);
        assertEquals(true, bean.isSuccess());
        assertEquals("1.0", bean.getData().getAndroidversion());
    }

    @Test
    public void failuresReachSendFailWithTheirType() {
        // An unknown action should fail as SERVER, msgdetail answers with something that is not an
        // UpdateBean and should fail as PARSE, and with the server stopped the request should fail
        // as NETWORK.
        post("/api/index/nosuchaction");
        post("/api/user/msgdetail");
        TestServer.stop();
        post("/api/index/android");
        assertEquals(List.of(ExceptionType.SERVER, ExceptionType.PARSE, ExceptionType.NETWORK), results);
    }

    @Test
    public void moneyIsExactAndRoundedHalfUp() {
        // A delta of 0 demands exact results: plain double addition gives 0.30000000000000004 for
        // 0.1 + 0.2.
        assertEquals(0.3, MathUtils.additionDouble(0.1, 0.2), 0);
        assertEquals(2.68, MathUtils.multiplicationDouble(1.34, 2), 0);
        // 1.25 × 0.1 is 0.125; kept to 2 places and rounded half up it becomes 0.13.
        assertEquals(0.13, MathUtils.multiplicationDouble(1.25, 0.1, 2), 0);
        assertEquals("3.00", MathUtils.getDoubleConverString(3));
        // Text that is not a number converts to 0 rather than throwing.
        assertEquals(0, MathUtils.converStringToDouble("abc"), 0);
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, so the conversion must not depend on the
        // default locale; the old locale is restored in finally so later tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            // 2.718 kept to two places gives 2.72.
            assertEquals(2.72, ConvertDoubleUtils.convertDouble("2.718"), 0);
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** The pay keypad hands over six digits once; shown again, it starts empty. */
    @Test
    public void payKeypadStartsEmptyWhenShownAgain() {
        List<String> passwords = new ArrayList<>();
        PayDialog dialog = new PayDialog(Robolectric.buildActivity(Activity.class).setup().get(), "￥1.00") {
            @Override
            protected void getPassword(String password) {
                passwords.add(password);
            }
        };
        dialog.show();
        // Pressing 1 through 6 fills six digits; the dialog hands them over and closes.
        for (int id : new int[]{R.id.m_num1, R.id.m_num2, R.id.m_num3, R.id.m_num4, R.id.m_num5, R.id.m_num6}) dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        // One more digit on the reopened dialog must not produce a second password, so the list
        // holds only the first.
        dialog.findViewById(R.id.m_num9).performClick();
        assertEquals(List.of("123456"), passwords);
    }

    /** A place search answers the city callback once for a result, and not for a place it did not find. */
    @Test
    public void placeSearchAnswersItsCallbackOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BaiDuUtils baidu = new BaiDuUtils(Robolectric.buildActivity(Activity.class).setup().get());
        // Place results go into the same results list the HTTP tests use.
        baidu.setCityCallback(results::add);
        baidu.citySearch(1, "海口", "龙华路");
        // Each search gets 200 ms to answer before the next one starts.
        TestServer.idle(200);
        baidu.citySearch(1, "海口", "没有这个地方");
        TestServer.idle(200);
        // Only the found place answered; the miss added nothing.
        assertEquals(1, results.size());
        assertEquals("龙华路", ((PoiResult) results.get(0)).getAllPoi().get(0).name);
    }
}
