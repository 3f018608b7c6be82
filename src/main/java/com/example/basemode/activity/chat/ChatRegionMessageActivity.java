/*
 * Asks the server for /play/hb/list when the view is set up, and on a code 200 answer adds one
 * text row per message to lly_message_list. Each row shows the sender's name followed by a fixed
 * label. Tapping a row opens OpenRedPackageActivity with the message's id, name, head and type.
 * The activity is its own callback, so onResult runs on the main thread.
 */
package com.example.basemode.activity.chat;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.basemode.base.BaseActivity;
import com.example.basemode.entity.RedPackageMessageEntity;
import com.example.basemode.model.BaseModel;
import com.example.basemode.net.ApiManager;
import com.example.basemode.net.ParamsHelper;
import com.grouphd.datijsb.R;

import java.util.List;
import java.util.Map;

/**
 * The region chat: a row for each red-packet message the server sends; a tap opens the packet.
 */
public class ChatRegionMessageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_region_message;
    }

    @Override
    public void initView() {
        Map<String, Object> params = ParamsHelper.buildParams("/play/hb/list");
        // Passing this routes the answer to onResult with code 1.
        ApiManager.getInstance().request(ApiManager.getApi(ParamsHelper.buildHeader(params)).getRedPackageList(ParamsHelper.buildBody(params)), this, 1);
    }

    @Override
    public void onResult(Object result, boolean success, int code) {
        // On failure result is the error rather than a BaseModel, so success is checked before the
        // cast.
        if (!success || ((BaseModel<?>) result).code != 200) {
            return;
        }
        LinearLayout list = findViewById(R.id.lly_message_list);
        // Rows are appended, so a second answer would add the whole list again below the first.
        for (RedPackageMessageEntity message : ((BaseModel<List<RedPackageMessageEntity>>) result).data) {
            TextView row = new TextView(this);
            // 32 px of padding on every side, not scaled for density.
            row.setPadding(32, 32, 32, 32);
            row.setText(message.userName + "：发了一个红包");
            row.setOnClickListener(v -> OpenRedPackageActivity.start(this, message.id, message.userName, message.userHead, message.type));
            list.addView(row);
        }
    }
}
