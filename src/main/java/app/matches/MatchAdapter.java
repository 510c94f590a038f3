/*
 * Binds a list of channel items to grid cells in a RecyclerView. Each cell shows "Watch" plus the
 * item name and its label. While LaunchActivity.isFirstLaunch is true it also shows an image
 * loaded with Glide as a GIF or bitmap with rounded corners. Clicks go to a MatchClickListener
 * holding the bound position. Cells slide in from the left whenever a position higher than any
 * bound before appears.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

import app.channels.ChannelItem;

import java.util.List;

public class MatchAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    public int lastAnimatedPosition = -1;
    public final List<ChannelItem> matches;
    public final RequestOptions requestOptions;

    public MatchAdapter(Context context, List<ChannelItem> channels)
    {
        this.context = context;
        this.matches = channels;
        // Built once and shared by every image load: a loading drawable while fetching and a
        // warning drawable if the load fails.
        this.requestOptions = new RequestOptions().placeholder(R.drawable.loading_anims).error(R.drawable.warning);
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
        // When the flag is false no request is made, so a recycled cell keeps whatever image it
        // last showed.
        if (LaunchActivity.isFirstLaunch) {
            // Chosen only by a ".gif" suffix on the URL: "a.gif" loads as an animated GifDrawable,
            // while "a.GIF" or "a.gif?x=1" go down the bitmap path.
            if (matches.get(position).imageUrl.endsWith(".gif")) {
                // DiskCacheStrategy.DATA keeps the downloaded source bytes on disk, so binding the
                // same URL again reads from cache instead of refetching.
                RequestBuilder<GifDrawable> builder = Glide.with(context).asGif().load(matches.get(position).imageUrl).diskCacheStrategy(DiskCacheStrategy.DATA).apply(requestOptions);
                RoundedCorners roundedCorners = new RoundedCorners(20);
                // A 20-pixel rounded-corner transform is applied on top of the shared placeholder
                // and error options.
                builder.apply(new RequestOptions().transform(roundedCorners)).into(vh.icon);
            } else {
                RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(matches.get(position).imageUrl).diskCacheStrategy(DiskCacheStrategy.DATA).apply(requestOptions);
                RoundedCorners roundedCorners = new RoundedCorners(20);
                builder.apply(new RequestOptions().transform(roundedCorners)).into(vh.icon);
            }
        }
        // A new listener is made on every bind so it carries this cell's current position.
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
            // Marking the title selected is what lets a TextView scroll as a marquee when its
            // layout asks for it.
            title.setSelected(true);
        }
    }

    private void setFadeAnimation(View view, int position) {
        // Example: binding 0, 1 and 2 animates each and leaves lastAnimatedPosition at 2. Binding
        // 1 again after scrolling back is skipped, and only 3 or higher animates next.
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            view.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }
}
