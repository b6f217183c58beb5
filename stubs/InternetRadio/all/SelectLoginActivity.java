// Stand-in for the sign-in service's screen: signs in the name typed, with no account server.
package InternetRadio.all;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.anyradio.utils.CommUtils;
import cn.anyradio.utils.UserManager;

public class SelectLoginActivity extends Activity implements View.OnClickListener {
	private EditText mNameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		mNameEdit = new EditText(this);
		mNameEdit.setHint("用户名");
		layout.addView(mNameEdit);
		Button loginBtn = new Button(this);
		loginBtn.setText("登录");
		loginBtn.setOnClickListener(this);
		layout.addView(loginBtn);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		String name = mNameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			CommUtils.showToast(this, "请输入用户名");
		} else {
			UserManager.getInstance().setRegisterName(name);
			finish();
		}
	}
}
