/*
 * Builds an input box from an inflated layout: a left icon or icon text, the text field, a right
 * history image, a delete image, an eye checkbox, a divider line and a small prompt label. Each
 * constructor stores the context and then calls init, which inflates the layout into this view and
 * caches the child views that the public methods use directly. getContent returns the trimmed
 * text, and checkEmpty uses it to switch the frame background between the normal and the error
 * drawable and to hide the prompt label.
 */
package com.bradara.sdk.view.customwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradara.sdk.utils.res.ResourceUtil;

/**
 * 自定义带小图标的输入框
 * 
 */
public class CustomEditText extends LinearLayout {
	/**
	 * Kept because every ResourceUtil lookup, in init and in the background setters, needs it;
	 * each constructor assigns it before calling init.
	 */
	private Context context;
	private TextView et_icon;
	private EditText et_content;
	private ImageView et_line;
	private TextView prompt_text;
	private LinearLayout fy_item_imageEditText;
	private ImageView et_history;
	private LinearLayout fy_item_imageEditText_root;
	private ImageView deleteText;
	private CheckBox et_eye;
	private String promptStr;

	public CustomEditText(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	@SuppressLint("NewApi")
	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * Must run before any other method, since every setter dereferences the child views cached
	 * here.
	 */
	private void init() {
		// attachToRoot is true, so the layout's views become children of this widget; the
		// findViewById calls below rely on that.
		LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "xy_custom_edittext"), this, true);
		et_content = (EditText) findViewById(ResourceUtil.getId(context, "et_content"));
		et_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Uses the trimmed text, so typing only spaces keeps normal weight, while typing
				// "a" turns fake bold on and deleting back to empty turns it off.
				if (s.toString().trim().length() > 0) {
					et_content.getPaint().setFakeBoldText(true);
				} else {
					et_content.getPaint().setFakeBoldText(false);
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_history = (ImageView) findViewById(ResourceUtil.getId(context, "et_history"));
		fy_item_imageEditText_root = (LinearLayout) findViewById(ResourceUtil.getId(context, "fy_item_imageEditText_root"));
		et_icon = (TextView) findViewById(ResourceUtil.getId(context, "et_icon"));
		et_line = (ImageView) findViewById(ResourceUtil.getId(context, "et_line"));
		prompt_text = (TextView) findViewById(ResourceUtil.getId(context, "prompt_text"));
		fy_item_imageEditText = (LinearLayout) findViewById(ResourceUtil.getId(context, "fy_item_imageEditText"));
		deleteText = (ImageView) findViewById(ResourceUtil.getId(context, "delete_text"));
		et_eye = (CheckBox) findViewById(ResourceUtil.getId(context, "et_eye"));
		// Default content size of 14, set after the lookups; a later setImageEditTextSize call
		// replaces it.
		setImageEditTextSize(14);
	}

	/**
	 * 获取EditText控件，进行操作
	 * 
	 * @return EditText
	 */
	public EditText getEditText() {
		return et_content;
	}

	/**
	 * 设置图标, 可传入资源id或Drawable
	 * 
	 * @param t
	 */
	public <T> void setIcon(T t) {
		// Only an Integer resource id or a Drawable has an effect; null or any other type leaves
		// the icon unchanged.
		if (t instanceof Integer) {
			et_icon.setBackgroundResource((Integer) t);
		} else if (t instanceof Drawable) {
			et_icon.setBackgroundDrawable((Drawable) t);
		}
	}

	/**
	 * 设置图标文本
	 * 
	 * @param str
	 */
	public void setIconText(String str) {
		et_icon.setText(str);
		// The icon text size is fixed at 15, independent of the size set for the input text.
		et_icon.setTextSize(15);
	}

	/**
	 * 设置输入框提示语
	 * 
	 * @param str
	 */
	public void setHint(String str) {
		et_content.setHint(str);
	}

	/**
	 * 设置输入框字体大小
	 * 
	 * @param size
	 */
	public void setImageEditTextSize(int size) {
		et_content.setTextSize(size);
	}

	/**
	 * 设置input输入框内容为隐藏
	 * 
	 */
	public void setPwdInputType() {
		et_content.setInputType(129);
	}

	/**
	 * 设置EditText内容居中或其它
	 * 
	 * @param attribute
	 */
	public void setEditTextGravity(int attribute) {
		et_content.setGravity(attribute);
	}

	/**
	 * 获取输入内容
	 * 
	 * @return String
	 */
	public String getContent() {
		// Trimmed, so "  ab " comes back as "ab" and whitespace-only input comes back as an empty
		// string.
		return et_content.getText().toString().trim();
	}

	/**
	 * 设置输入内容
	 * 
	 * @param t
	 *            可输入资源id或String
	 * 
	 */
	public <T> void setContent(T t) {
		// An Integer is resolved as a string resource id. A call whose argument has static type
		// String picks the non-generic String overload below, so this String branch runs only for
		// arguments typed more generally, such as Object.
		if (t instanceof Integer) {
			et_content.setText(getResources().getString((Integer) t));
		} else if (t instanceof String) {
			et_content.setText((String) t);
		}
	}

	/**
	 * 设置输入内容
	 * 
	 * @param content
	 */
	public void setContent(String content) {
		et_content.setText(content);
	}

	/**
	 * 设置输入内容文字颜色
	 * 
	 * @param color
	 */
	public void setContentClole(String color) {
		// Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a known color name and throws
		// IllegalArgumentException for anything else.
		et_content.setTextColor(Color.parseColor(color));

	}

	/**
	 * 设置输入字段是否可以编辑
	 * 
	 * @param flag
	 */
	public void setEditable(boolean flag) {
		// Blocks editing by disabling the view, not by changing its input type, so the view stays
		// disabled until it is called again with true.
		et_content.setEnabled(flag);
	}

	/**
	 * 获取历史记录图片框控件
	 * 
	 * @return ImageView
	 */
	public ImageView getHistoryImageViwe() {
		// Looks the view up again if the cached reference is null, so callers get the view
		// whenever the layout contains it.
		if (et_history == null) {
			et_history = (ImageView) findViewById(ResourceUtil.getId(context, "et_history"));
		}
		return et_history;
	}

	/**
	 * 设置右边小图标，可传入资源id或Drawable
	 * 
	 * @param t
	 */
	public <T> void setHistoryImage(T t) {
		if (t instanceof Integer) {
			et_history.setBackgroundResource((Integer) t);
		} else if (t instanceof Drawable) {
			et_history.setBackgroundDrawable((Drawable) t);
		}
	}

	/**
	 * 获得外部LinearLayout
	 * 
	 * @return LinearLayout
	 */
	public LinearLayout getRoot() {
		return fy_item_imageEditText_root;
	}

	/**
	 * 隐藏历史按钮
	 */
	public void hideHidstoryImageView() {
		// The null check makes this a no-op when the layout has no history view;
		// showHidstoryImageView guards the same way.
		if (et_history != null) {
			et_history.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示历史按钮
	 */
	public void showHidstoryImageView() {
		if (et_history != null) {
			et_history.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏delete 图片
	 */
	public void hideDelete() {
		if (deleteText != null) {
			deleteText.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置左边的字体图标，同时清空图片图标
	 * 
	 * @param str
	 */
	public void setText(String str) {
		// Resets the icon to wrap_content first, so text that replaces an image icon is not held
		// to the image's size; clearing the background then removes the image.
		correctImageSize();
		et_icon.setBackgroundDrawable(null);// 先清空图片
		et_icon.setText(str);
	}

	/**
	 * 设置分割线消失
	 */
	public void setLineHide() {
		et_line.setBackgroundDrawable(null);
	}

	/**
	 * 检测输入框是否为空，同时修改背景，若为空，修改Bg为输入框有错误时的背景，同时返回true，否则返回false
	 * 
	 * @param requestFlag
	 *            0为隐藏小提示框但依然占位，其它为隐藏且不占位
	 * 
	 * @return boolean
	 */
	public boolean checkEmpty(int requestFlag) {

		// A flag of 0 keeps the label's space in the layout (INVISIBLE); any other value also
		// frees that space (GONE).
		if (requestFlag == 0) {
			prompt_text.setVisibility(View.INVISIBLE);
		} else {
			prompt_text.setVisibility(View.GONE);
		}

		boolean isEmpty = false;
		// Because getContent trims, input such as "   " counts as empty: the error background is
		// set and true is returned.
		if (TextUtils.isEmpty(getContent())) {
			fy_item_imageEditText.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context, "fy_long_input_hover")));
			isEmpty = true;
		} else {
			fy_item_imageEditText.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context, "fy_long_input")));
			isEmpty = false;
		}
		return isEmpty;
	}

	/**
	 * 设置有错误时的背景
	 * 
	 */
	public void setErrorBg() {
		fy_item_imageEditText.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context, "fy_long_input_hover")));
	}

	/**
	 * 设置没有错误时的背景
	 * 
	 */
	public void originalBG() {
		fy_item_imageEditText.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context, "fy_long_input")));
	}

	/**
	 * 自定义输入框背景图
	 * 
	 */
	public void setTextViewBG(String imgName) {
		fy_item_imageEditText.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context, imgName)));
	}

	/**
	 * 显示小提示框
	 * 
	 * @param str
	 *            提示框显示的话
	 */
	public void setPromptText(String str) {
		// Of the two backgrounds set in this method, the drawable assigned last is the one that
		// stays visible.
		prompt_text.setBackgroundColor(0x000000);// 不要背景
		prompt_text.setVisibility(View.VISIBLE);
		prompt_text.setText(str);
		prompt_text.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context, "fy_inpuerror_red")));// 小背景颜色

	}

	/**
	 * 隐藏小提示框，但依然占位
	 * 
	 */
	public void hidePromptText() {
		prompt_text.setVisibility(View.INVISIBLE);
	}

	/**
	 * 设置提示字段
	 * 
	 * @param str
	 */
	public void setString(String str) {
		promptStr = str;
	}

	/**
	 * 隐藏prompt_text小提示框
	 */
	public void hidePromptGone() {
		prompt_text.setVisibility(View.GONE);
	}

	/**
	 * 设置小图标文字所占宽度
	 */
	public void correctImageSize() {
		// LayoutParams resolves to LinearLayout.LayoutParams through the superclass, and it
		// replaces any width or height the icon had from the layout file.
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		et_icon.setLayoutParams(lp);// 设置图片大小
	}

	/**
	 * 隐藏左边图标
	 */
	public void hideIcon() {
		et_icon.setVisibility(View.GONE);
	}

	/**
	 * 密码框是否显示内容
	 * 
	 */
	public void setContentToPwd(boolean flag) {
		// true shows the text as typed; false masks each character.
		if (flag) {
			et_content.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示明文
		} else {
			et_content.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏明文
		}
	}
	
	/**
	 * 显示 Eye CheckBox
	 */
	public void showEyeCheckBox() {
		et_eye.setVisibility(View.VISIBLE);
	}
}
