/*
 * Shows a custom-layout toast near the bottom centre, throttled so a new one appears only when
 * more than 2000 ms have passed since the last one shown. isNull reports whether a string is empty
 * and toasts the given message when it is.
 */
package solnelor.com.payment.zhifubao;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import solnelor.com.payment.R;

public class AhTost {

	private static ViewGroup mGroup;
	private static long lastTime;
	private static View mLayout;

	public static void toast(Context context, String ahtext) {
		// lastTime starts at 0, so the first call shows. A call 1500 ms after a shown toast is
		// dropped, not queued.
		if (System.currentTimeMillis() - lastTime > 2000) {
			lastTime = System.currentTimeMillis();
			mLayout = LayoutInflater.from(context).inflate(R.layout.toastal, null);
			mGroup = (ViewGroup) mLayout.findViewById(R.id.parent_pane2);
			TextView text = (TextView) mLayout.findViewById(R.id.toast_text);
			text.setText(ahtext);
			Toast aToast = new Toast(context);
			aToast.setGravity(Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, 100);
			aToast.setDuration(Toast.LENGTH_SHORT);
			aToast.setView(mLayout);
			aToast.show();
		}
	}


	/**
	 * text must not be null, or isEmpty throws NullPointerException.
	 */
	public static boolean isNull(Context context, String text, String wenan) {
		if (text.isEmpty()) {
			toast(context, wenan);
		}
		return text.isEmpty();
	}

	public static void snackBar(View view, String text) {
	}
}
