/*
 * Shows a full-width dialog pinned to the bottom of the screen, with two WeChat share options and
 * a cancel button, and forwards each tap to a listener set by the host. onCreateDialog inflates
 * the layout, fills the title from the "title" argument and registers this fragment as the click
 * handler for all three views. onClick then maps the tapped view id to a share channel constant or
 * to a cancel call.
 */
package com.lanvatra.xiongmaozhuan.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.global.Constants.WeChat;

/**
 * 立即邀请对话框
 */
public class InvitingNowDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private OnClickListener mOnClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_inviting_now, null);

        TextView tvTitle = view.findViewById(R.id.tv_inviting_now_title);
        TextView tvWeChatFriends = view.findViewById(R.id.tv_inviting_now_wechat_friends);
        TextView tvWeChatMoments = view.findViewById(R.id.tv_inviting_now_wechat_moments);
        Button btnCancel = view.findViewById(R.id.btn_inviting_now_cancel);
        tvWeChatFriends.setOnClickListener(this);
        tvWeChatMoments.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // With no arguments, the layout's own title text stays. With arguments but no "title" key,
        // getString returns null and the title shows empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            tvTitle.setText(arguments.getString("title"));
        }

        Dialog dialog = new Dialog(mActivity, R.style.dialog_style_bottom);
        dialog.setContentView(view);
        // Touching outside does not close it. The window is then placed at the bottom, stretched
        // to full width and made as tall as its content.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Friends maps to SHARE_CHANNEL_FRIENDS (0) and moments to SHARE_CHANNEL_MOMENTS (1).
        // Nothing here dismisses the dialog, so closing it after any tap depends on the listener;
        // with no listener set, taps do nothing.
        switch (v.getId()) {
            case R.id.tv_inviting_now_wechat_friends:
                if (mOnClickListener != null)
                    mOnClickListener.onWeChatShareClick(WeChat.SHARE_CHANNEL_FRIENDS);
                break;
            case R.id.tv_inviting_now_wechat_moments:
                if (mOnClickListener != null)
                    mOnClickListener.onWeChatShareClick(WeChat.SHARE_CHANNEL_MOMENTS);
                break;
            case R.id.btn_inviting_now_cancel:
                if (mOnClickListener != null)
                    mOnClickListener.onCancelClick();
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onWeChatShareClick(int shareChannel);

        void onCancelClick();
    }
}
