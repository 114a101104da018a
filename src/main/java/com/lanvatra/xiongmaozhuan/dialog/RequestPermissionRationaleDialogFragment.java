/*
 * Shows an alert with a fixed title, a message and two buttons for a permission request, and
 * reports which button was pressed to a listener set by the host.
 */
package com.lanvatra.xiongmaozhuan.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.lanvatra.xiongmaozhuan.R;

import org.jetbrains.annotations.NotNull;

/**
 * 权限允许建议对话框
 */
public class RequestPermissionRationaleDialogFragment extends BaseDialogFragment {
    private OnClickListener mOnClickListener;

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.dialog_request_permission_rationale_title)
                .setMessage(R.string.dialog_request_permission_rationale_message)
                .setNegativeButton(R.string.dialog_request_permission_rationale_negative_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each button dismisses the dialog first and then calls the listener, so
                        // the callback runs while the dialog is already closing. With no listener
                        // set, a press only dismisses.
                        dialog.dismiss();
                        if (mOnClickListener != null)
                            mOnClickListener.onNegativeClick();
                    }
                })
                .setPositiveButton(R.string.dialog_request_permission_rationale_positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mOnClickListener != null)
                            mOnClickListener.onPositiveClick();
                    }
                });
        AlertDialog dialog = builder.create();
        // Only outside touches are blocked. Cancelling by other means is not turned off here, and
        // a cancel made that way calls neither listener method.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onNegativeClick();

        void onPositiveClick();
    }
}
