/*
 * Lazily created singleton that routes payment requests. init loads the pay plugin through
 * PluginFactory and falls back to SimpleDefaultPay, so isSupport is false and pay does nothing
 * until init has run. pay either opens the _65Commit dialog built by reflection, when the
 * other-params value is "1", or hands the request to the plugin. Any exception on either path is
 * reported as pay result "0".
 */
package com._65.sdk.plugin;

import android.app.Activity;
import android.content.res.Configuration;

import com._65.sdk.IPay;
import com._65.sdk.PayParams;
import com._65.sdk.PluginFactory;
import com._65.sdk._65SDK;
import com._65.sdk.impl.SimpleDefaultPay;
import com._65.sdk.task._65Commit;
import com.bradara.sdk.ConstantValue;

import java.lang.reflect.Constructor;

public class _65Pay {

	private static _65Pay instance;
	
	private IPay payPlugin;
	
	private _65Pay() {
	}

	public static _65Pay getInstance() {
		if (instance == null) {
			instance = new _65Pay();
		}
		return instance;
	}

	public void init() {
		payPlugin = (IPay) PluginFactory.getInstance().initPlugin(ConstantValue.PLUGIN_TYPE_PAY);
		if(payPlugin == null) {
			payPlugin = new SimpleDefaultPay();
		}
	}
	
	public boolean isSupport(String method) {
		return payPlugin == null ? false : payPlugin.isSupportMethod(method);
	}

	public void pay(PayParams data) {
		if(payPlugin != null) {
			try {
				// A value of "1" selects the built-in dialog instead of the plugin.
				if("1".equals(_65SDK.getInstance().getOtherParams())) {
					String path = "com._65.sdk.task._65Commit";
					Class<?> cls = Class.forName(path);
					// The dialog constructor takes an Activity, three Strings and two Integers;
					// the int literals below autobox to Integer to match.
					Class[] paramTypes = {Activity.class,String.class,String.class,String.class,Integer.class,Integer.class};
					// Landscape passes 420 then 280, and portrait swaps them to 280 then 420; the
					// first four arguments are the same in both branches.
					if(_65SDK.getInstance().getOrientation(_65SDK.getInstance().getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
						Object[] params = new Object[] { _65SDK.getInstance().getContext(),
								_65SDK.getInstance().getAppProject(),_65SDK.getInstance().getUid(),data.toString(), 420, 280 };
						Constructor<?> con = cls.getConstructor(paramTypes);
						_65Commit mCommit = (_65Commit) con.newInstance(params);
						if (!mCommit.isShowing()) {
							mCommit.show();
						}
					}else {
						Object[] params = new Object[] { _65SDK.getInstance().getContext(),
								_65SDK.getInstance().getAppProject(),_65SDK.getInstance().getUid(),data.toString(), 280, 420 };
						Constructor<?> con = cls.getConstructor(paramTypes);
						_65Commit mCommit = (_65Commit) con.newInstance(params);
						if (!mCommit.isShowing()) {
							mCommit.show();
						}
					}
				}else {
					payPlugin.pay(data);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Class lookup, reflection and plugin failures all end up here and report "0".
				_65SDK.getInstance().onPayResult("0");
			}
			
		}
	}
	
}
