/*
 * An Activity that shows one stored log in a single TextView, chosen by the int extra that
 * startAction puts under EXTRA_STYLE. onCreate inflates the layout, then initView finds the
 * TextView, then initData fills it, either from CatchError or from an app-private file. saveByFile
 * appends timestamped entries to those files and readByFile reads them back, so the login and pay
 * logs are whatever earlier saveByFile calls under FILENAME_LOGIN or FILENAME_PAY left on the
 * device.
 */
package com.bradara.sdk.errorlog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bradara.sdk.utils.phone.Phoneuitl;
import com.bradara.sdk.utils.res.ResourceUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class LogActivity extends Activity
{
	public static final int LOG_TYPE_CATCH = 0;// 错误日志
	public static final int LOG_TYPE_LOGIN = 2;// 登陆信息
	public static final int LOG_TYPE_PAY = 3;// 支付信息
	public static final int LOG_TYPE_SUBMIT = 4;// 提交游戏信息

	public static final String FILENAME_LOGIN = "login_log";// 登陆信息 key
	public static final String FILENAME_PAY = "pay_log";// 支付信息 key

	public static final String EXTRA_STYLE = "type";// 日志类型 key

	TextView log_tv;

	/**
	 * Only the four LOG_TYPE values get the extra; any other type still starts the activity, which
	 * then reads -1 and shows nothing.
	 */
	public static void startAction(Context context, int type)
	{
		Intent intent = new Intent(context, LogActivity.class);
		switch (type)
		{
		case LOG_TYPE_CATCH:
			intent.putExtra(EXTRA_STYLE, LOG_TYPE_CATCH);
			break;
		case LOG_TYPE_LOGIN:
			intent.putExtra(EXTRA_STYLE, LOG_TYPE_LOGIN);
			break;
		case LOG_TYPE_PAY:
			intent.putExtra(EXTRA_STYLE, LOG_TYPE_PAY);
			break;
		case LOG_TYPE_SUBMIT:
			intent.putExtra(EXTRA_STYLE, LOG_TYPE_SUBMIT);
			break;
		default:
			break;
		}
		context.startActivity(intent);
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "xy_activity_log"));
		// initView has to run first, because initData writes into log_tv.
		initView();
		initData();
	}

	private void initData()
	{
		// A missing extra gives -1, and -1 and LOG_TYPE_SUBMIT both reach the default branch,
		// which leaves the text as the layout set it.
		int type = getIntent().getIntExtra(EXTRA_STYLE, -1);
		switch (type)
		{
		case LOG_TYPE_CATCH:
			log_tv.setText(CatchError.getCatchErrorFile());
			break;

		case LOG_TYPE_LOGIN:
			String read_login = readByFile(this, FILENAME_LOGIN);
			// readByFile returns null when the file could not be opened, for example when nothing
			// was saved yet; the old text then stays.
			if (read_login != null)
			{
				log_tv.setText(read_login);
			}
			break;
		case LOG_TYPE_PAY:
			String read_pay = readByFile(this, FILENAME_PAY);
			if (read_pay != null)
			{
				log_tv.setText(read_pay);
			}
			break;
		default:
			break;
		}
	}

	private void initView()
	{
		log_tv = (TextView) this.findViewById(ResourceUtil.getId(this, "log_tv"));
	}

	/**
	 * 将信息写入文件
	 * @param mContext
	 * @param saveData
	 * @param filename
	 */
	public static void saveByFile(Context mContext, String saveData, String filename)
	{
		FileOutputStream fos = null;
		BufferedWriter mWriter = null;
		try
		{
			// 附加模式：若该文件存在则追加内容，否则新建该文件
			fos = mContext.openFileOutput(filename, Context.MODE_APPEND);
			mWriter = new BufferedWriter((new OutputStreamWriter(fos)));
			// Entries carry no newline of their own, so saving "a" then "b" gives "time:T1~~~~~~a"
			// plus the divider, then "time:T2~~~~~~b" plus the divider, all on one line.
			mWriter.write("time:" + Phoneuitl.getCurrentTime() + "~~~~~~");
			mWriter.write(saveData);
			mWriter.write("=========================分隔线=============================");
			mWriter.flush();
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			try
			{
				// Close failures, like write failures, are only printed; the caller never learns
				// that the save failed.
				if (fos != null)
				{
					fos.close();
				}
				if (mWriter != null)
				{
					mWriter.close();
				}

			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 将信息从文件中读出
	 * @param mContext
	 * @param filename
	 * @return
	 */
	public static String readByFile(Context mContext, String filename)
	{
		FileInputStream fis = null;
		BufferedReader mReader = null;
		StringBuffer sb = null;
		try
		{
			fis = mContext.openFileInput(filename);
			mReader = new BufferedReader(new InputStreamReader(fis));
			String readLine = null;
			sb = new StringBuffer();
			// readLine drops line terminators, so multi-line content comes back joined with
			// nothing in between.
			while ((readLine = mReader.readLine()) != null)
			{
				sb.append(readLine);
			}
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			try
			{
				if (fis != null)
				{
					fis.close();
				}
				if (mReader != null)
				{
					mReader.close();
				}
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		// The result is null only if opening failed; an IOException during reading returns the
		// text gathered so far.
		return sb != null ? sb.toString() : null;
	}
}
