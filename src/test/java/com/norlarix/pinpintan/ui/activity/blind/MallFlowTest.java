/*
 * Runs the blind-box mall flows: opening a box and paying from the balance; shipping, exchanging,
 * reselling and giving away orders; adding an address; searching; and a refused payment. Users get
 * a session through login, which stores a server token in UserInfoPrefs and marks a pay password
 * as set. Orders are mostly arranged straight through ApiService with boxOrder and checked back
 * with order and offered, which read the user's order list by status. Screens are built with
 * Robolectric and read through texts, row and findList. tab selects a page of MyOrderActivity's
 * pager and returns the view of the fragment whose id argument is the page index plus one.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.blind.OrderListBean;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.service.WebSocketClientService;
import com.norlarix.pinpintan.ui.activity.MainActivity;
import com.norlarix.pinpintan.ui.activity.chat.ChatActivity;
import com.norlarix.pinpintan.ui.activity.chat.ChooseFriendCardActivity;
import com.norlarix.pinpintan.ui.activity.mine.AddAddressActivity;
import com.norlarix.pinpintan.ui.activity.mine.PayPasswordActivity;
import com.norlarix.pinpintan.views.PasswordText;

import java.util.Collections;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 盲盒商城 (B1, B6, B8): u1 (余额 500.00) 打开盲盒, 用余额支付, 看到奖品, 在待处理里找到订单并发货,
 * 订单移到发货中; 另一单兑换为积分; 待处理的订单按价转卖、寄售、赠送好友 (好友在聊天中领取);
 * 新增地址时空字段和错误手机号被拒。
 */
@RunWith(RobolectricTestRunner.class)
public class MallFlowTest extends StandInTest {

    /**
     * u1 opens box 1 twice. The first prize is shipped from the pending page; the second is
     * exchanged for points from the result dialog and is then looked for on page 6 of the order
     * pager.
     */
    @Test
    public void openBoxShipAndExchange() throws Exception {
        login("u1");
        // B1: open box 1 as HomFragment starts it, pay with the balance, the prize dialog shows.
        BlindActivity blind = openBox();
        // The name is read before any dialog click, since prizeName reads whatever dialog is
        // latest.
        String prize = prizeName();
        // This dialog button must start MyOrderActivity, which the next started activity confirms.
        ShadowDialog.getLatestDialog().findViewById(2131296508).performClick();
        Intent toOrders = shadowOf(blind).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), toOrders.getComponent().getClassName());

        // B6: the prize waits under the first tab (待处理); shipping it moves it to 发货中.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, toOrders).setup().get();
        // Page 0 is 待处理. tab returns its fragment's view once that view exists.
        View pending = tab(orders, 0);
        waitFor(() -> texts(pending).contains(prize));
        // The click on the row chooses the prize, so the one order on the page is fully selected.
        row(pending, prize).performClick();
        // 全选 clears a full selection, a second tap selects every row again
        CheckBox all = pending.findViewById(R.id.cb_allChoose);
        // First tap: 1 of 1 chosen is a full selection, so it drops to 已选0件. The second tap
        // chooses every row again, giving 已选1件.
        all.performClick();
        waitFor(() -> texts(pending).contains("已选0件"));
        all.performClick();
        waitFor(() -> texts(pending).contains("已选1件"));
        // 发货 sends the chosen rows; the prize must leave this page and show on page 1.
        pending.findViewById(R.id.btn_send).performClick();
        waitFor(() -> !texts(pending).contains(prize));
        View shipping = tab(orders, 1);
        waitFor(() -> texts(shipping).contains(prize));

        // Exchange a second prize for points right from the result dialog.
        openBox();
        // The dialog's checkbox is set before the first button, and the second button comes after
        // it. The expected toast is read from the app's own strings, not written here.
        String second = prizeName();
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(2131296439)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(2131296433).performClick();
        ShadowDialog.getLatestDialog().findViewById(2131296508).performClick();
        waitFor(() -> string(2131820884).equals(ShadowToast.getTextOfLatestToast()));
        // A new MyOrderActivity is built from the saved intent, so page 6 loads afresh with the
        // exchanged order.
        View exchanged = tab(Robolectric.buildActivity(MyOrderActivity.class, toOrders).setup().get(), 6);
        waitFor(() -> texts(exchanged).contains(second));
    }

    /**
     * The save is refused while et_detail_address is empty and accepted once it is filled. The
     * saved name must then show in AddressManageActivity.
     */
    @Test
    public void addAddressNeedsEveryField() throws Exception {
        login("u1");
        Intent intent = new Intent().putExtra("type", 1);
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class,
                intent.setClassName("com.norlarix.pinpintan", AddAddressActivity.class.getName())).setup().get();
        type(add, R.id.et_name, "李雷");
        type(add, R.id.et_phone, "13900000000");
        type(add, R.id.et_address, "上海市 浦东新区");
        // Three of four fields are filled, so the save is refused with the toast checked next and
        // the screen stays up.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_detail_address, "二号路 2 号");
        add.findViewById(R.id.btn_save).performClick();
        // The complete form closes the screen once the save returns.
        waitFor(add::isFinishing);
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        // A new manage screen loads the list again, so 李雷 there shows the address was stored.
        waitFor(() -> texts(manage.getWindow().getDecorView()).contains("李雷"));
    }

    /**
     * u3 searches 潮玩, finds 潮玩盲盒 and keeps the word in history. Then, with a balance of 0.00,
     * paying for a box is refused even after a pay password is set.
     */
    @Test
    public void searchKeepsHistoryAndLowBalanceIsRefused() throws Exception {
        login("u3");
        // B5: a search for the box name, as HomFragment opens it, finds the box and keeps the word.
        Intent intent = new Intent().putExtra("type", 1);
        intent.setClassName("com.norlarix.pinpintan", SearchActivity.class.getName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText word = search.findViewById(R.id.et_search);
        word.setText("潮玩");
        // The keyboard's search action must start SearchResultActivity, carrying the word as the
        // content extra.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent toResult = shadowOf(search).getNextStartedActivity();
        assertEquals("潮玩", toResult.getStringExtra("content"));
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, toResult).setup().get();
        waitFor(() -> texts(result.getWindow().getDecorView()).contains("潮玩盲盒"));
        // A fresh SearchActivity from the same intent shows the word again, read from the kept
        // history.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertTrue(texts(again.getWindow().getDecorView()).contains("潮玩"));

        // u3 has 0.00: after setting a pay password, paying for a box is refused.
        PayPasswordActivity pay = Robolectric.buildActivity(PayPasswordActivity.class).setup().get();
        // smsCode returns null until the code for u3's phone 13800000003 has been sent, so the
        // wait ends when the request is through.
        pay.findViewById(R.id.btn_send_code).performClick();
        waitFor(() -> server.smsCode("13800000003") != null);
        type(pay, R.id.et_code, server.smsCode("13800000003"));
        type(pay, R.id.et_new_pwd, "123456");
        type(pay, R.id.et_confirm_pwd, "123456");
        pay.findViewById(R.id.btn_confirm).performClick();
        // The screen closes only once the new pay password is stored.
        waitFor(pay::isFinishing);
        // These are the extras BlindActivity passes: the amount as a string and the box id.
        Intent toPay = new Intent().putExtra("amount", "9.9").putExtra("id", 1);
        BlindPayActivity blindPay = Robolectric.buildActivity(BlindPayActivity.class,
                toPay.setClassName("com.norlarix.pinpintan", BlindPayActivity.class.getName())).setup().get();
        blindPay.findViewById(R.id.btn_pay).performClick();
        ((PasswordText) ShadowDialog.getLatestDialog().findViewById(R.id.pt_pay_password)).getEditText().setText("123456");
        // Entering the six digits submits the payment. The refusal comes as a toast and the pay
        // screen stays up.
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!blindPay.isFinishing());
    }

    /** B6: in 待处理 one prize is resold at a price, another put up by 转卖; both are offered for resale. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void resellAtPriceAndByResale() throws Exception {
        // Two pending orders are made through the API. atPrice goes through the detail panel's
        // price field; byResale goes through the row's resale button and its confirm dialog.
        login("u1");
        String atPrice = boxOrder("u1", "123456");
        String byResale = boxOrder("u1", "123456");
        MyOrderActivity orders = open(MyOrderActivity.class, null).get();
        View pending = tab(orders, 0);
        // Rows are matched by the formatted order_number text, not by the raw number.
        waitFor(() -> texts(pending).contains(orders.getString(R.string.order_number, byResale)));
        // btn_orderDetail opens the price panel, whose price_et1 and action_btn4 belong to the
        // activity, not to the row.
        row(pending, orders.getString(R.string.order_number, atPrice)).findViewById(R.id.btn_orderDetail).performClick();
        type(orders, R.id.price_et1, "5");
        orders.findViewById(R.id.action_btn4).performClick();
        waitFor(() -> offered("u1").contains(atPrice));
        // The typed 5 must be stored as 5.00 on the offered order.
        assertEquals("5.00", order("u1", 4, atPrice).getSellMoney());

        row(pending, orders.getString(R.string.order_number, byResale)).findViewById(R.id.btn_resale).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> offered("u1").contains(byResale));
    }

    /** B6 from 我的: one order ships, then two chosen together on the same screen; exactly those leave 待处理. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void shipAgainOnTheSameScreen() throws Exception {
        login("u1");
        // Four orders, made a to d. The page lists them newest first: d, c, b, a.
        String a = boxOrder("u1", "123456"), b = boxOrder("u1", "123456"), c = boxOrder("u1", "123456"), d = boxOrder("u1", "123456");
        MainActivity main = open(MainActivity.class, null).get();
        click(main, R.id.tab_fl_mine);
        // iv2 on the Mine tab starts the order screen; it is built from that recorded start.
        click(main, R.id.iv2);
        MyOrderActivity orders = open(MyOrderActivity.class, shadowOf(main).getNextStartedActivity()).get();
        View pending = tab(orders, 0);
        Function<String, String> no = sn -> orders.getString(R.string.order_number, sn);
        waitFor(() -> texts(pending).contains(no.apply(a)));
        // d alone is shipped first. The count must fall back to 已选0件 afterwards, so the second
        // round starts from an empty choice.
        row(pending, no.apply(d)).performClick();
        pending.findViewById(R.id.btn_send).performClick();
        waitFor(() -> !texts(pending).contains(no.apply(d)));
        assertTrue(texts(pending).contains("已选0件"));
        // the rows now read c, b, a: the first and the last are chosen, in that order
        row(pending, no.apply(c)).performClick();
        row(pending, no.apply(a)).performClick();
        // The rows have shifted by now. The second 发货 must take exactly c and a and leave b.
        pending.findViewById(R.id.btn_send).performClick();
        waitFor(() -> !texts(pending).contains(no.apply(c)));
        assertTrue(texts(pending).contains(no.apply(b)) && !texts(pending).contains(no.apply(a)));
        // The three shipped orders are all found in the user's status 2 list.
        assertTrue(order("u1", 2, a) != null && order("u1", 2, c) != null && order("u1", 2, d) != null);
    }

    /** B6: two rows chosen, the row above them resold at a price, then 发货 takes exactly the two chosen off the list. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void shipAfterResellingTheRowAbove() throws Exception {
        login("u1");
        String a = boxOrder("u1", "123456"), b = boxOrder("u1", "123456"), c = boxOrder("u1", "123456");
        MyOrderActivity orders = open(MyOrderActivity.class, null).get();
        View pending = tab(orders, 0);
        Function<String, String> no = sn -> orders.getString(R.string.order_number, sn);
        waitFor(() -> texts(pending).contains(no.apply(a)));
        // the rows read c, b, a: b and a are chosen, then c is resold at 5
        row(pending, no.apply(b)).performClick();
        row(pending, no.apply(a)).performClick();
        // Reselling c removes the row above the two chosen ones. The choice must stay on b and a
        // rather than on their old positions.
        row(pending, no.apply(c)).findViewById(R.id.btn_orderDetail).performClick();
        type(orders, R.id.price_et1, "5");
        orders.findViewById(R.id.action_btn4).performClick();
        waitFor(() -> !texts(pending).contains(no.apply(c)));
        assertTrue(offered("u1").contains(c));
        pending.findViewById(R.id.btn_send).performClick();
        // The count falling to 0 marks the shipment as done before the list is checked.
        waitFor(() -> texts(pending).contains("已选0件"));
        // The page's texts serve as the failure message.
        assertTrue(texts(pending).toString(), !texts(pending).contains(no.apply(b)) && !texts(pending).contains(no.apply(a)));
        assertTrue(order("u1", 2, a) != null && order("u1", 2, b) != null);
    }

    /** B6 + B2: u1 gives a prize to u2 from 待处理; u2 opens it from the gift message in the chat and accepts it. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void giveOrderToFriendWhoAcceptsFromChat() throws Exception {
        login("u1");
        // The goods name is read from the status 1 list before the order is given away.
        String sn = boxOrder("u1", "123456");
        String goods = order("u1", 1, sn).getGoodsName();
        MyOrderActivity orders = open(MyOrderActivity.class, null).get();
        View pending = tab(orders, 0);
        waitFor(() -> texts(pending).contains(orders.getString(R.string.order_number, sn)));
        // On a pending row, btn_operate is the give button.
        TextView give = row(pending, orders.getString(R.string.order_number, sn)).findViewById(R.id.btn_operate);
        assertEquals("赠送", give.getText().toString());
        give.performClick();
        ChooseFriendCardActivity choose = open(ChooseFriendCardActivity.class,
                shadowOf(orders).getNextStartedActivity()).get();
        waitFor(() -> texts(choose.getWindow().getDecorView()).contains("小红"));
        // Picking 小红 asks for confirmation; tv_confirm sends the gift and closes the picker.
        row(choose.findViewById(R.id.rv_list), "小红").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(choose::isFinishing);

        // u1's and u2's apps receive the gift message over the socket; each chat shows it once, at the order's price
        String price = orders.getString(R.string.bag_price_, order("u1", 6, sn).getGoodsPrice());
        // The price label uses the order as read from the status 6 list after giving, formatted
        // with bag_price_. The giver's chat is checked first, then the receiver's, which is kept.
        giftInChat("u1", "u2", price);
        ChatActivity chat = giftInChat("u2", "u1", price);
        RecyclerView messages = findList(chat.findViewById(R.id.rv_chat));
        // The first message row of u2's chat opens the gift's GoodsDetailActivity.
        messages.getChildAt(0).findViewById(R.id.ll_message).performClick();
        GoodsDetailActivity detail = open(GoodsDetailActivity.class,
                shadowOf(chat).getNextStartedActivity()).get();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains(goods));
        // btn_buy accepts the gift and is hidden once the acceptance has gone through.
        detail.findViewById(R.id.btn_buy).performClick();
        waitFor(() -> detail.findViewById(R.id.btn_buy).getVisibility() == View.GONE);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The accepted prize must now be u2's newest order, read with the token UserInfoPrefs
        // holds after giftInChat signed u2 in.
        assertEquals(goods, ApiClient.create(ApiService.class).getUserOrderList("u2", UserInfoPrefs.getToken(), 1, 1, 10)
                .toBlocking().single().getData().getList().get(0).getGoodsName());
    }

    /** The user's app takes the waiting gift message; the chat with the friend shows it once, its red price given. */
    private ChatActivity giftInChat(String alias, String friend, String price) throws Exception {
        // The session switches to alias before the service connects, so the socket delivers that
        // user's waiting messages.
        signIn(alias);
        // Built without an intent and started with flags 0 and start id 0.
        WebSocketClientService service = Robolectric.buildService(WebSocketClientService.class).create().startCommand(0, 0).get();
        waitFor(() -> service.webSocketClient != null && service.webSocketClient.isOpen());
        // Exactly one stored message between alias and friend shows the gift arrived once.
        waitFor(() -> new ChatDaoUtil().queryChatByWindowId(alias, friend).size() == 1);
        // The socket is released before the chat opens, so the chat shows only what the local
        // store holds.
        service.release();
        ChatActivity chat = open(ChatActivity.class, new Intent().setClassName("com.norlarix.pinpintan",
                ChatActivity.class.getName()).putExtra("friendId", friend)).get();
        RecyclerView messages = findList(chat.findViewById(R.id.rv_chat));
        // One row only: a duplicate delivery would show as a second row.
        waitFor(() -> messages.getChildCount() == 1);
        assertEquals(price, ((TextView) messages.getChildAt(0).findViewById(R.id.tv_goods_sell_money)).getText().toString());
        // The price must appear in one view of the row and nowhere else in it.
        assertEquals(1, Collections.frequency(texts(messages.getChildAt(0)), price));
        return chat;
    }

    /** An order of the user from opening box 1 with the balance (arranged through the app's API). */
    private static String boxOrder(String alias, String payPassword) {
        // Creates and pays an order for box 1 straight through the API and returns its order
        // number. It uses the token in UserInfoPrefs, so alias must be the signed-in user.
        return ApiClient.create(ApiService.class).createGoodsOrder(alias, UserInfoPrefs.getToken(), 1, payPassword, 1)
                .toBlocking().single().getData().getOrderSn();
    }

    /**
     * Looks up one order by number among the first 50 of the user's orders with that status. It
     * returns null when the order is absent, which the shipping tests check with != null.
     */
    private static OrderListBean.ListData order(String alias, int status, String sn) {
        for (OrderListBean.ListData o : ApiClient.create(ApiService.class)
                .getUserOrderList(alias, UserInfoPrefs.getToken(), status, 1, 50).toBlocking().single().getData().getList()) {
            if (sn.equals(o.getOrderSn())) {
                return o;
            }
        }
        return null;
    }

    /** Order numbers of the user's goods on offer for resale (status 4). */
    private static java.util.List<String> offered(String alias) {
        // Only the first page of 50 orders is read.
        java.util.List<String> l = new java.util.ArrayList<>();
        for (OrderListBean.ListData o : ApiClient.create(ApiService.class)
                .getUserOrderList(alias, UserInfoPrefs.getToken(), 4, 1, 50).toBlocking().single().getData().getList()) {
            l.add(o.getOrderSn());
        }
        return l;
    }

    /**
     * Stores the alias and a fresh token from server.login and marks a pay password as present.
     * Then the application takes these prefs as the session.
     */
    private void login(String alias) {
        UserInfoPrefs.setAlias(alias);
        UserInfoPrefs.setToken(server.login(alias));
        UserInfoPrefs.setHavePayPassword(true);
        TanApplication.getInstance().initUserSession();
    }

    /** Opens box 1 from its detail screen and pays with the balance; the result dialog shows. */
    private BlindActivity openBox() throws Exception {
        // The box screen starts with type 0, id 1 and no 3, the extras it is given when opened for
        // box 1.
        Intent intent = new Intent().putExtra("type", 0).putExtra("id", 1).putExtra("no", 3);
        BlindActivity blind = Robolectric.buildActivity(BlindActivity.class,
                intent.setClassName("com.norlarix.pinpintan", BlindActivity.class.getName())).setup().get();
        TextView price = blind.findViewById(2131297533);
        // The price text fills only after the box detail loads, so it is waited for before it is
        // compared.
        waitFor(() -> price.getText().length() > 0);
        assertEquals("¥9.9 / 990积分", price.getText().toString());
        assertTrue(texts(blind.getWindow().getDecorView()).contains("15%"));
        // This button must start BlindPayActivity with the amount 9.9.
        blind.findViewById(2131296648).performClick();
        Intent toPay = shadowOf(blind).getNextStartedActivity();
        assertEquals(BlindPayActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals("9.9", toPay.getStringExtra("amount"));
        BlindPayActivity pay = Robolectric.buildActivity(BlindPayActivity.class, toPay).setup().get();
        TextView balance = pay.findViewById(R.id.tv_balance);
        // Pay is pressed only after the balance shows, so the pay screen has loaded the balance.
        waitFor(() -> balance.getText().length() > 0);
        pay.findViewById(R.id.btn_pay).performClick();
        ((PasswordText) ShadowDialog.getLatestDialog().findViewById(R.id.pt_pay_password)).getEditText().setText("123456");
        // The six digits complete the password. The pay screen closes on success, and the result
        // dialog then shows over the box screen.
        waitFor(pay::isFinishing);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(2131296747) != null);
        return blind;
    }

    /** The prize named in the open-result dialog ("...name..."): the goods seeded for box 1. */
    private static String prizeName() {
        // Returns the first of the three seeded goods names the dialog text contains; otherwise it
        // fails with that text.
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(2131296520)).getText().toString();
        for (String name : new String[]{"小熊手办", "星空手办", "限定金熊"}) {
            if (text.contains(name)) {
                return name;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Moves the pager, then picks the fragment whose id argument is index plus one: page 0 has id
     * 1.
     */
    private static View tab(MyOrderActivity orders, int index) throws InterruptedException {
        androidx.viewpager.widget.ViewPager pager = orders.findViewById(R.id.vp_list);
        pager.setCurrentItem(index);
        waitFor(() -> true);
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Only a fragment with a created view counts, so a page not yet built fails with
            // AssertionError.
            if (f.getArguments() != null && f.getArguments().getInt("id") == index + 1 && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("tab " + index);
    }

    /** The list row that shows the text. */
    private static View row(View root, String text) {
        // Only attached children are searched, so the row must be laid out; the tall screen config
        // on the list tests keeps every row attached.
        RecyclerView list = findList(root);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Depth-first search returning the first RecyclerView found, v itself included, or null when
     * there is none.
     */
    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * setText goes straight into the field, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
