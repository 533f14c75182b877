/*
 * Feeds a list of JcAudio songs into a RecyclerView, one built-in single-line text row per song
 * showing its title, and reports each row tap as an adapter position to a listener that is set
 * after construction. The list is kept by reference and read whenever rows are counted or bound.
 */
package com.britetec.myapplication;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jean.jcplayer.JcAudio;

import java.util.List;

public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<JcAudio> jcAudioList;
    private OnItemClickListener listener;

    public AudioAdapter(List<JcAudio> jcAudioList) {
        this.jcAudioList = jcAudioList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
        // The listener is looked up at click time, so setOnItemClickListener must run before the
        // first tap, as nothing checks it for null; getAdapterPosition gives the row's current
        // index, not the one it was first bound at.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
        return holder;
    }

    /**
     * The cast below holds because the root view of android.R.layout.simple_list_item_1 is a
     * TextView.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(jcAudioList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return jcAudioList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onSongItemDeleteClicked(int position);
    }
}
