/*
 * Caches the three child views of a user row once per holder, so an adapter can bind name, avatar
 * and licence number without looking them up again.
 */
package co.weldania.android.contacts;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.weldania.android.app.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A user row: name, avatar and licence number.
 */
public class CarUserViewHolder extends RecyclerView.ViewHolder {
    protected TextView tvName;
    protected SimpleDraweeView ivAvatar;
    protected TextView tvLicenseNumber;

    public CarUserViewHolder(View view) {
        super(view);
        tvName = view.findViewById(R.id.tvName);
        ivAvatar = view.findViewById(R.id.ivAvatar);
        // The licence number is shown in the view with the id tvLicensePlateValue.
        tvLicenseNumber = view.findViewById(R.id.tvLicensePlateValue);
    }
}
