/*
 * Drives the shop's screens under Robolectric the way their real callers start them, against the
 * test server that the base class provides as server. Each test first arranges data by posting
 * directly to the server's endpoints through call: login signs the app's user in, and openBoxFor
 * and resaleBy create orders and resale offers. The test then opens an activity with a hand-built
 * Intent and taps its views. It checks the texts shown, the next started Intent, toasts, dialogs,
 * and the server state read back as raw JSON, from which field pulls single values. login stores
 * the alias and token in UserInfoPrefs and starts the session, so it runs before any screen in a
 * test opens.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.ui.activity.MainActivity;
import com.norlarix.pinpintan.ui.activity.mine.ResellActivity;
import com.norlarix.pinpintan.ui.activity.wallet.PointsRecordActivity;
import com.norlarix.pinpintan.views.PasswordText;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * 商城其余功能 (B2, B4, B7, B9 ...): 各界面以其真实调用方构造的 Intent 打开, 数据由后端替身给出。
 */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest extends StandInTest {

    /**
     * Package name used with setClassName to build explicit Intents for screens of this app, so no
     * Context is needed to address them.
     */
    private static final String APP = "com.norlarix.pinpintan";

    /**
     * Finds the home list row whose texts include the blind-box title, checks that its inner list
     * holds three pictures, and taps it; the started BlindActivity Intent must carry id 1 and no
     * 3.
     */
    @Test
    public void homeBoxOpensItsDetail() throws Exception {
        MainActivity main = open(MainActivity.class, null).get();
        RecyclerView boxes = findList(main.findViewById(R.id.rv_goods));
        // The adapter fills asynchronously from the server, so the test waits for more than one
        // item before measuring and searching the rows.
        waitFor(() -> boxes.getAdapter().getItemCount() > 1);
        // the test window leaves the list only a few pixels high: give it a screen's height
        boxes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        boxes.layout(0, 0, 1080, 1920);
        // Only laid-out children are visited, which is why the explicit measure and layout above
        // must come first; a box row outside the 1920-pixel height would not be found.
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (texts(boxes.getChildAt(i)).contains("潮玩盲盒")) {
                // the box's three goods pictures side by side in its row
                assertEquals(3, findList(boxes.getChildAt(i).findViewById(R.id.rv_list)).getChildCount());
                boxes.getChildAt(i).performClick();
            }
        }
        Intent next;
        // Other activities may be started before the tap, so queued Intents are drained until the
        // BlindActivity one; the loop also stops at null once the queue is empty.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !BlindActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(1, next.getIntExtra("id", 0));
        assertEquals(3, next.getIntExtra("no", 0));
    }

    @Test
    public void payFailurePageHidesRepay() {
        // Extra type 0 opens the page in its failure state; the retry button must then be GONE,
        // and the close icon finishes the activity.
        PayStatusActivity page = open(PayStatusActivity.class, intent(PayStatusActivity.class).putExtra("type", 0)).get();
        assertTrue(texts(page.getWindow().getDecorView()).contains(string(R.string.pay_failure)));
        assertEquals(View.GONE, page.findViewById(R.id.btn_repay).getVisibility());
        click(page, R.id.iv_close);
        assertTrue(page.isFinishing());
    }

    @Test
    public void shippedOrderShowsTracking() throws Exception {
        // Arranges a shipped order: the user opens a box, then pushes the order to an address,
        // after which the status-2 order list carries a courier number.
        login("u1");
        String sn = openBoxFor("u1", "123456");
        // The order number is sent without its first character, and the pay password is left empty
        // in this request.
        call("u1", "/goods/order/push", "orders=" + sn.substring(1) + "&addressId=1&payPassword=");
        String courier = field(call("u1", "/user/order/getUserOrderList", "status=2&pageNumber=1&pageSize=10"), "courierNumber");
        BlindExpressInfoActivity info = open(BlindExpressInfoActivity.class,
                intent(BlindExpressInfoActivity.class).putExtra("no", courier)).get();
        // The tracking text arrives from the server, so the wait precedes the check that the
        // courier number itself is also shown.
        waitFor(() -> texts(info.getWindow().getDecorView()).contains("订单已提交，等待仓库发货"));
        assertTrue(texts(info.getWindow().getDecorView()).contains(courier));
        // No dialog may still be showing once the data has loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void resaleMarketListsOffersAndOpensGoods() throws Exception {
        login("u1");
        // Offers are made by another user, u2, so that u1 browsing the market sees an offer that
        // is not its own.
        String sn = resaleBy("u2");
        // The market gets its user through the alias extra, not from the prefs alone.
        ResellActivity market = open(ResellActivity.class,
                new Intent().setClassName(APP, ResellActivity.class.getName()).putExtra("alias", "u1")).get();
        RecyclerView list = findList(market.findViewById(R.id.rvList));
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(market).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the first offer must pass its order number as no and the seller as friendId to
        // the goods screen.
        assertEquals(sn, next.getStringExtra("no"));
        assertEquals("u2", next.getStringExtra("friendId"));
    }

    /** B5 + B2: a resale goods found by the market's search (keyboard search key) is bought with the balance. */
    @Test
    public void buyResaleGoodsFromSearch() throws Exception {
        login("u1");
        String sn = resaleBy("u2");
        // The search word is the real goods name read from the resale list, so the search is sure
        // to match the offer just made.
        String name = field(call("u2", "/goods/turnGoodsList", "keywords=&pageNumber=1&pageSize=10"), "goodsName");
        SearchActivity search = open(SearchActivity.class, intent(SearchActivity.class).putExtra("type", 2)).get();
        EditText word = search.findViewById(R.id.et_search);
        word.setText(name);
        // Search is triggered by the keyboard action, not a button; the result screen is then
        // built from the Intent the search screen started.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity result = open(SearchResultActivity.class, shadowOf(search).getNextStartedActivity()).get();
        RecyclerView list = findList(result.findViewById(R.id.rv_list));
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, shadowOf(result).getNextStartedActivity()).get();
        // The detail screen is ready once a text containing the resale price 88 has loaded.
        waitFor(() -> texts(detail.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("88")));
        click(detail, R.id.btn_buy);
        ((PasswordText) ShadowDialog.getLatestDialog().findViewById(R.id.pt_pay_password)).getEditText().setText("123456");
        // The purchase has completed once the order number, followed by its closing quote, no
        // longer appears in the seller's resale list; the quote keeps a longer order number from
        // counting as a match.
        waitFor(() -> call("u2", "/goods/turnGoodsList", "keywords=&pageNumber=1&pageSize=10").indexOf(sn + "\"") < 0);
        // The buyer's balance read back from the wallet endpoint must have been charged for the
        // purchase.
        assertEquals("412.00", field(call("u1", "/webox/wallet/user/account", ""), "balance"));
    }

    @Test
    public void buyGoodsByCardIsLeftUnpaid() throws Exception {
        login("u1");
        // The goods screen takes id, name, unit and price from extras; the price is put as a
        // float, so it must be read back as a float.
        Intent intent = intent(GoodsBuyActivity.class).putExtra("goods_id", 11).putExtra("goods_name", "小熊手办")
                .putExtra("goods_specification", "个").putExtra("goods_price", 12f);
        GoodsBuyActivity buy = open(GoodsBuyActivity.class, intent).get();
        // The default address text shows once the screen's server calls have answered.
        waitFor(() -> texts(buy.getWindow().getDecorView()).contains("王小明"));
        click(buy, R.id.btn_pay);
        // Without a pay method accepted by the server, paying ends in the incomplete-payment
        // toast, no dialog stays open, and the status-2 list gains no such goods.
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!call("u1", "/user/order/getUserOrderList", "status=2&pageNumber=1&pageSize=10").contains("小熊手办"));
    }

    /** B3: the address picked in the list comes back; two pieces paid by Alipay (accepted) with their total ship there, no wallet gains. */
    @Test
    @Config(qualifiers = "h2000dp") // the pay methods below the goods: all rows on screen
    public void buyGoodsToPickedAddressByAlipay() throws Exception {
        login("u1");
        // Saves a second address through the server, so that the address list offers one to pick
        // besides the default.
        call("u1", "/my/address/save", "name=李雷&phone=13900000000&address=上海市&detail_address=二号路");
        Intent intent = intent(GoodsBuyActivity.class).putExtra("goods_id", 11).putExtra("goods_name", "小熊手办")
                .putExtra("goods_specification", "个").putExtra("goods_price", 12f).putExtra("GOODS_NUMBER", 2);
        GoodsBuyActivity buy = open(GoodsBuyActivity.class, intent).get();
        waitFor(() -> texts(buy.getWindow().getDecorView()).contains(string(R.string.user_alipay)));
        // Tapping the goods area opens the address list for a result; the request Intent is kept
        // so its result can be delivered back to the buy screen below.
        click(buy, R.id.ll_goods);
        Intent pick = shadowOf(buy).getNextStartedActivityForResult().intent;
        AddressManageActivity manage = open(AddressManageActivity.class, pick).get();
        waitFor(() -> texts(manage.getWindow().getDecorView()).contains("李雷"));
        row(viewWithText(manage.getWindow().getDecorView(), "李雷")).performClick();
        click(manage, R.id.btn_user_address);
        // Robolectric does not hand results between activities by itself, so the manage screen's
        // result code and Intent are fed to the buy screen by hand.
        shadowOf(buy).receiveResult(pick, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        assertTrue(texts(buy.getWindow().getDecorView()).contains("李雷"));

        // Makes the server accept payments, so paying by the wallet method completes and the buy
        // screen finishes.
        StandInServer.setPaymentsAccepted(true);
        RecyclerView methods = findList(buy.findViewById(R.id.rvCard));
        // The method row is found by its label, and row climbs to the clickable row that holds it.
        row(viewWithText(methods, string(R.string.user_alipay))).performClick();
        click(buy, R.id.btn_pay);
        waitFor(buy::isFinishing);
        String shipped = call("u1", "/user/order/getUserOrderList", "status=2&pageNumber=1&pageSize=10");
        assertTrue(shipped, shipped.contains("小熊手办") && shipped.contains("李雷"));
        // The aliBalance value read back from the wallet endpoint is expected to be 100.00.
        assertEquals("100.00", field(call("u1", "/webox/wallet/user/account", ""), "aliBalance"));
    }

    /** B3: no card and no Alipay entry to pay with (the pay methods failed to load as the screen opened): 去支付 asks for one and orders nothing. */
    @Test
    public void payWithNoPayMethodOrdersNothing() throws Exception {
        login("u1");
        // no server while the screen opens: neither the address nor a pay method (u1 has no card) arrives
        System.setProperty(ApiClient.SERVER_PROPERTY, "127.0.0.1:1");
        GoodsBuyActivity buy = open(GoodsBuyActivity.class, intent(GoodsBuyActivity.class).putExtra("goods_id", 11)
                .putExtra("goods_name", "小熊手办").putExtra("goods_specification", "个").putExtra("goods_price", 12f)).get();
        // With an always-true condition, this waits only as long as waitFor's first check takes.
        waitFor(() -> true);
        // The real server port is restored before the address list opens, so that list and the
        // later pay tap reach the server.
        System.setProperty(ApiClient.SERVER_PROPERTY, "127.0.0.1:" + server.port());
        // the address is picked in the list
        click(buy, R.id.ll_goods);
        Intent pick = shadowOf(buy).getNextStartedActivityForResult().intent;
        AddressManageActivity manage = open(AddressManageActivity.class, pick).get();
        waitFor(() -> texts(manage.getWindow().getDecorView()).contains("王小明"));
        row(viewWithText(manage.getWindow().getDecorView(), "王小明")).performClick();
        click(manage, R.id.btn_user_address);
        shadowOf(buy).receiveResult(pick, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        // Paying with an address but no pay method must create no order, show the choose-payment
        // toast, and leave the pay button enabled.
        click(buy, R.id.btn_pay);
        waitFor(() -> true);
        assertFalse("an order was made", call("u1", "/user/order/getUserOrderList", "status=0&pageNumber=1&pageSize=10").contains("小熊手办"));
        assertEquals(string(R.string.pl_choose_pay), ShadowToast.getTextOfLatestToast());
        assertTrue(buy.findViewById(R.id.btn_pay).isEnabled());
    }

    /** B5: 购买 tapped before the balance has come leaves the button usable; tapped again once it has come, the pay dialog opens. */
    @Test
    public void buyBeforeBalanceArrives() throws Exception {
        login("u1");
        String sn = resaleBy("u2");
        GoodsDetailActivity detail;
        // the stand-in answers under its own lock: held, no reply (the balance) arrives while the screen opens and 购买 is tapped
        synchronized (server) {
            detail = open(GoodsDetailActivity.class, intent(GoodsDetailActivity.class)
                    .putExtra("no", sn).putExtra("friendId", "u2").putExtra("type", 1)).get();
            detail.findViewById(R.id.btn_buy).performClick();
        }
        // While the server was held, tapping buy must not disable the button.
        assertTrue(detail.findViewById(R.id.btn_buy).isEnabled());
        waitFor(() -> texts(detail.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("88")));
        // The second tap comes after the price text has loaded, and the pay-password field of the
        // latest dialog must then be shown.
        click(detail, R.id.btn_buy);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.pt_pay_password).isShown());
    }

    @Test
    public void exchangedPointsAreListed() throws Exception {
        login("u1");
        // Opens box 1 and converts the prize to points; the points list must then show the goods
        // price with a plus sign next to the goods name.
        String opened = call("u1", "/goods/order/create", "id=1&payCode=1&payPassword=123456");
        call("u1", "/user/order/convert", "orderSn=" + field(opened, "orderSn"));
        PointsRecordActivity points = open(PointsRecordActivity.class,
                new Intent().setClassName(APP, PointsRecordActivity.class.getName())).get();
        waitFor(() -> texts(points.getWindow().getDecorView()).contains("+" + field(opened, "goodsPrice")));
        assertTrue(texts(points.getWindow().getDecorView()).contains(field(opened, "goodsName")));
    }

    // ---- arrangement through the stand-in's own endpoints ----

    private void login(String alias) {
        // Writes the alias and a fresh server token to the prefs, marks that a pay password exists
        // so screens do not ask for one to be set, and then starts the app's session from those
        // prefs.
        UserInfoPrefs.setAlias(alias);
        UserInfoPrefs.setToken(server.login(alias));
        UserInfoPrefs.setHavePayPassword(true);
        TanApplication.getInstance().initUserSession();
    }

    /**
     * Explicit Intent addressed by class name within this app's package.
     */
    private static Intent intent(Class<?> type) {
        return new Intent().setClassName(APP, type.getName());
    }

    /** An order of the user from opening box 1 with the balance; its order number. */
    private String openBoxFor(String alias, String payPassword) {
        // Uses payCode 1 and the given password against box 1, returning the orderSn of the new
        // order.
        return field(call(alias, "/goods/order/create", "id=1&payCode=1&payPassword=" + payPassword), "orderSn");
    }

    /** The user opens a box and offers the prize for resale at 88. */
    private String resaleBy(String alias) {
        // Uses pay password 234567, unlike the 123456 used for u1, and resells at 88 through
        // turnSell.
        String sn = openBoxFor(alias, "234567");
        call(alias, "/user/order/turnSell", "orderSn=" + sn + "&money=88");
        return sn;
    }

    /**
     * Per-alias token cache for call; each alias is logged in at most once per test instance.
     */
    private final java.util.Map<String, String> tokens = new java.util.HashMap<>();

    private String call(String alias, String path, String params) {
        try {
            // For the alias the app is signed in as, the token already in the prefs is reused
            // rather than logging that alias in a second time.
            String token = tokens.computeIfAbsent(alias, a -> a.equals(UserInfoPrefs.getAlias()) ? UserInfoPrefs.getToken() : server.login(a));
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
            // setDoOutput makes the connection a POST with a form body.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                // Every request starts with the alias and token fields, and the caller's params
                // are appended as given, so callers pass an empty string when there are no params.
                out.write(("alias=" + alias + "&token=" + token + "&" + params).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Any network or HTTP failure is turned into an AssertionError, so the test fails at
            // the call rather than going on with no response.
            throw new AssertionError(e);
        }
    }

    private static String field(String json, String name) {
        // Matches a quoted or bare value up to the next quote, comma or brace. For
        // {"orderSn":"A12","goodsPrice":12.5}, orderSn gives A12 and goodsPrice gives 12.5; only
        // the first occurrence in the JSON is returned.
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]*)").matcher(json);
        // A missing field fails the test with the whole JSON as the message.
        assertTrue(json, m.find());
        return m.group(1);
    }

    private static RecyclerView findList(View v) {
        // Depth-first, pre-order search: the view itself is returned if it is a list, otherwise
        // the first list among its descendants.
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        // null when the tree holds no RecyclerView.
        return null;
    }
}
