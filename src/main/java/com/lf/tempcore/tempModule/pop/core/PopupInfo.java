package com.lf.tempcore.tempModule.pop.core;

import android.view.View;

/**
 * 弹窗的显示选项，由 ActionSheet.ActionSheetBuilder 设置后交给弹窗。
 */
public class PopupInfo {
    /** 点击弹窗外部是否关闭 */
    public boolean dismissOnTouchOutside = true;
    /** 返回键是否关闭 */
    public boolean dismissOnBackPressed = true;
    /** 是否显示半透明遮罩 */
    public boolean hasShadowBg = true;
    /** 内置列表点击条目后是否自动关闭 */
    public boolean autoDismiss = true;
    /** 关闭后是否销毁内容，下次显示时重新创建（onCreate 再次执行） */
    public boolean destroyOnDismiss = false;
    /** 底部弹窗能否向下拖动关闭 */
    public boolean enableDrag = true;
    /** 显示时是否获取焦点（接收返回键） */
    public boolean focusable = true;
    /** 依附的 View，气泡弹窗显示在它下方 */
    public View atView;
    /** 与依附 View 的垂直间距（像素） */
    public int offset;
    /** 内容宽度（像素），0 为布局自身宽度 */
    public int width;
    /** 列表弹窗顶部是否显示标题栏（取消按钮） */
    public boolean showToolbar = false;
    /** 标题栏的确认按钮是否在右侧 */
    public boolean confirmOnRight = false;
}
