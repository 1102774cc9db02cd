// Stand-in for the game-center SDK (a sign-in service, not rebuilt): login, the real-name check
// and the exit each show a plain dialog whose answer is the user's.
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {
    public static final int CODE_LOGIN_CANCELLED = 1004;
    public static final int CODE_VERIFY_FAILED = 1012;
    private static GameCenterSDK sInstance = null;
    private Activity mActivity = null;

    public static GameCenterSDK getInstance() {
        if (sInstance == null) {
            sInstance = new GameCenterSDK();
        }
        return sInstance;
    }

    public void doLogin(Activity activity, final ApiCallback callback) {
        mActivity = activity;
        new AlertDialog.Builder(activity)
                .setTitle("游戏中心登录")
                .setMessage("使用游戏中心账号登录游戏")
                .setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onSuccess("登录成功");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onFailure("用户取消登录", CODE_LOGIN_CANCELLED);
                    }
                })
                .show();
    }

    /** Asks the player's age over the activity that logged in; the typed text is the answer. */
    public void doGetVerifiedInfo(final ApiCallback callback) {
        final EditText age = new EditText(mActivity);
        new AlertDialog.Builder(mActivity)
                .setTitle("实名认证")
                .setMessage("请输入您的年龄")
                .setView(age)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onSuccess(age.getText().toString());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onFailure("实名认证失败", CODE_VERIFY_FAILED);
                    }
                })
                .show();
    }

    public void onExit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.exitGame();
                    }
                })
                .setNegativeButton("留下", null)
                .show();
    }
}
