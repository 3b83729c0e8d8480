/*
 * Bottom sheet that offers four share targets plus cancel, leaving what each target does to
 * subclasses. showDialog inflates the layout, wires its buttons, then builds and shows a
 * transparent dialog at full width along the screen bottom. Each target button passes its
 * SharedType to the abstract sharedType and then cancels the dialog.
 */
package solnelor.com.share.weixinshared;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import solnelor.com.payment.R;

public abstract class SharedDialog {

    private Activity mContext;
    private Dialog dialog;

    //1朋友圈  2空间   3微信好友
    //1微信朋友圈  2qq空间   3微信好友
    private int wx_space = 1;
    private int qq_frient = 1;
    private int qq_space = 2;
    private int wx_frient = 3;
    public SharedDialog(Activity context) {
        mContext=context;
    }

    /**
     * Each call inflates a new view and replaces the dialog field, which every wired listener
     * reads only when clicked.
     */
    public void showDialog() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.shared_dialog, null);
        // Listeners are attached before dialog exists. This works because clicks can only happen
        // after dialog.show below, when the field is assigned.
        onClick(view);
        dialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsets the window down by the full display height so it rests against the bottom edge.
        wl.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void onClick(View view) {
        view.findViewById(R.id.m_wx_frient).setOnClickListener(new View.OnClickListener() {//分享朋友
            @Override
            public void onClick(View v) {
                sharedType(SharedType.wx_frient);
                // sharedType runs before cancel, so the subclass's code executes while the dialog
                // is still on screen.
                dialog.cancel();
            }
        });
        view.findViewById(R.id.m_wx_frients).setOnClickListener(new View.OnClickListener() {//分享朋友圈
            @Override
            public void onClick(View v) {
                sharedType(SharedType.wx_space);
                dialog.cancel();
            }
        });
        view.findViewById(R.id.m_qq_frient).setOnClickListener(new View.OnClickListener() {//分享qq好友
            @Override
            public void onClick(View v) {
                sharedType(SharedType.qq_frient);
                dialog.cancel();
            }
        });
        view.findViewById(R.id.m_qq_frients).setOnClickListener(new View.OnClickListener() {//分享qq空间
            @Override
            public void onClick(View v) {
               sharedType(SharedType.qq_space);
                dialog.cancel();
            }
        });

        // Only dismisses the dialog; sharedType is not called.
        view.findViewById(R.id.m_cancel).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * Called from a click listener, on the main thread, with the tapped target.
     */
    public abstract void sharedType(SharedType type);
    public enum  SharedType{
       qq_frient,
       qq_space,
       wx_frient,
       wx_space
    }
}
