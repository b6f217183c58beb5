package InternetRadio.all;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.anyradio.utils.CommUtils;
import cn.anyradio.utils.LogUtils;

import java.io.File;

// Android has no MP3 encoder: the recording is AAC in an MPEG-4 file.
public class Mp3RecordActivity extends Activity {
	private MediaRecorder mRecorder = new MediaRecorder();
	private File mFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button stopBtn = new Button(this);
		stopBtn.setText("停止录音");
		setContentView(stopBtn);
		// The cache directory needs no storage permission, and the millisecond timestamp keeps the
		// names of separate recordings apart.
		mFile = new File(getCacheDir(), "record_" + System.currentTimeMillis() + ".m4a");
		try {
			// MediaRecorder needs this order: source, output format, encoder and output file, then
			// prepare and start. A step out of order, or no usable microphone, throws, and the
			// catch below handles it.
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mRecorder.setOutputFile(mFile.getPath());
			mRecorder.prepare();
			mRecorder.start();
		} catch (Exception e) {
			LogUtils.PST(e);
			CommUtils.showToast(this, "无法录音");
			finish();
			// Returning here means the stop listener is never attached to a recorder that did not
			// start.
			return;
		}
		stopBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mRecorder.stop();
				setResult(RESULT_OK, new Intent().putExtra("url",
						Uri.fromFile(mFile).toString()));
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// This runs on every exit path, including after a failed setup, so the recorder is always
		// freed.
		mRecorder.release();
		super.onDestroy();
	}
}
