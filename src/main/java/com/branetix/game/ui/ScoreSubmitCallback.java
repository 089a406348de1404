package com.branetix.game.ui;

import com.branetix.callback.RequestCallback;
import com.branetix.game.message.SubmitReply;
import com.branetix.util.log.YJLog;

/**
 * Turns the submit reply into rankings or failure flags on ScoreSubmitTask.
 */
class ScoreSubmitCallback implements RequestCallback {
	final ScoreSubmitTask task;

	ScoreSubmitCallback(ScoreSubmitTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(Object resObj) {
		SubmitReply res = (SubmitReply) resObj;
		task.rankings = res.getData();
	}

	@Override
	public void onError(int code, String message) {
		// A locked user is found by substring in the message text. A null message would throw
		// here.
		if (message.contains("user_locked")) {
			task.locked = true;
		}
		// Code 10002 makes showResult log out and ask for login again.
		if (code == 10002) {
			task.view.loginRequired = true;
		}
		YJLog.e("提交分数异常，错误代码：" + code + ",错误信息:" + message);
	}
}
