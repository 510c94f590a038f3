package app.matches;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.torveren.ddsports.R;
import co.torveren.ddsports.activities.LaunchActivity;

import f.b.a.b_2;
import f.b.a.h_2;
import f.b.a.i_2;
import f.b.a.m.s.k;
import f.b.a.m.u.c.y;
import f.b.a.m.u.g.c_2;
import f.b.a.q.f_2;

import app.channels.ChannelItem;

import java.util.List;

/**
 * Lists matches as grid items. Tapping an item looks up and loads its stream by name.
 */
public class MatchAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate.
     */
    public int lastAnimatedPosition = -1;
    public final List<ChannelItem> matches;
    public final f_2 requestOptions;

    public MatchAdapter(Context context, List<ChannelItem> channels)
    {
        this.context = context;
        this.matches = channels;
        this.requestOptions = new f_2().i(R.drawable.loading_anims).e(R.drawable.warning);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rawView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_items,parent,false);
        return new MatchViewHolder(rawView);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MatchViewHolder vh = (MatchViewHolder) holder;
        String matchWatchText = "Watch "+ matches.get(position).name;
        vh.title.setText(matchWatchText);
        vh.label.setText(matches.get(position).label);
        // Icons are requested only on the first launch. Otherwise no image request is made.
        if (LaunchActivity.isFirstLaunch) {
            // Only a lowercase ".gif" suffix takes this branch. Every other URL takes the Bitmap
            // branch.
            if (matches.get(position).imageUrl.endsWith(".gif")) {
                h_2<c_2> builder = b_2.d(context).i(c_2.class).a(i_2.b).y(matches.get(position).imageUrl).d(k.c).a(requestOptions);
                y roundedCorners = new y(20);
                builder.a(new f_2().o(roundedCorners, true)).x(vh.icon);
            } else {
                h_2<Bitmap> builder = b_2.d(context).i(Bitmap.class).a(i_2.a_4).y(matches.get(position).imageUrl).d(k.c).a(requestOptions);
                y roundedCorners = new y(20);
                builder.a(new f_2().o(roundedCorners, true)).x(vh.icon);
            }
        }
        // Set on every bind so that a recycled holder carries its current position.
        vh.itemView.setOnClickListener(new MatchClickListener(this,position));
        setFadeAnimation(vh.itemView,position);
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    public static class MatchViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView label;
        public ImageView icon;
        public MatchViewHolder(View v)
        {
            super(v);
            title = v.findViewById(R.id.item_title);
            label = v.findViewById(R.id.item_label);
            icon = v.findViewById(R.id.item_icon);
            // A TextView marquee scrolls only while the view is selected.
            title.setSelected(true);
        }
    }

    /**
     * Slides in only items past the highest position seen. Scrolling back replays no animation,
     * and a position is never animated twice.
     */
    private void setFadeAnimation(View view, int position) {
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            view.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }
}
