/*
 * Fills the result screen from its intent extras: the sender's name and head image, and the amount
 * of the serialized ReceiveRedPackageEntity with a currency suffix. It then looks up the ad
 * preloaded under this class's canonical name and shows it only if it has finished loading.
 */
package com.example.basemode.activity.chat;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.basemode.ad.preload.AdPreloadCache;
import com.example.basemode.ad.preload.AdPreloader;
import com.example.basemode.base.BaseActivity;
import com.example.basemode.entity.ReceiveRedPackageEntity;
import com.grouphd.datijsb.R;
import com.hongbao.mclibrary.util.ImageLoadUtil;

/**
 * The red packet's result: the sender, the amount when one was paid, and the preloaded ad.
 */
public class ReceiveRedPackageSuccessActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_red_package_success;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_user_nike_name)).setText(getIntent().getStringExtra("send_red_user_name"));
        ImageLoadUtil.load(this, getIntent().getStringExtra("send_red_user_head"), findViewById(R.id.im_user_head_image));
        ReceiveRedPackageEntity entity = (ReceiveRedPackageEntity) getIntent().getSerializableExtra("receive_red_package_entity");
        ((TextView) findViewById(R.id.tv_amount)).setText(entity == null ? "" : entity.amount + "元");
        AdPreloader ad = AdPreloadCache.getInstance().get(ReceiveRedPackageSuccessActivity.class.getCanonicalName());
        // An ad that is missing or still loading is skipped; nothing waits for it.
        if (ad != null && ad.isReady()) {
            ad.show(this);
        }
    }
}
