/*
 * Backs an editable list of hashtag rows, where each row's text field writes straight into its
 * Obj_Hashtags item. Only the last row offers an add icon; every other row offers a delete icon.
 * setData must supply the list before the adapter is shown, because counting and binding read it
 * directly. Binding tags each field with its row position, and a text watcher uses that tag to
 * copy typed text into the matching item. EmojiExcludeFilter, installed on text changes, rewrites
 * or cuts input so tags keep to letters, digits and single underscores.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Hashtags;
import garvidor.companyapp.training.R;

public class Adapter_Add_Hashtag extends RecyclerView.Adapter<Adapter_Add_Hashtag.ItemViewHolder> {

    private Context contInst;
    private List<Obj_Hashtags> listinfo;
    /**
     * Holds the item most recently created by addItem; nothing else reads it.
     */
    private Obj_Hashtags obj_hashtag;

    public Adapter_Add_Hashtag(Context context) {
        contInst = context;
    }

    @Override
    public Adapter_Add_Hashtag.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(contInst).inflate(R.layout.item_hashtag_add, parent, false);
        ItemViewHolder tvh = new Adapter_Add_Hashtag.ItemViewHolder(v);

        return tvh;
    }

    /**
     * Removes the row at the position captured when its delete icon was bound, then rebinds every
     * row so each holder's tag and click lambdas get their new positions. A narrower notify call
     * would leave older captured positions in the rows that were not rebound.
     */
    private void removeItem(final int position, View view) {
        listinfo.remove(position);
        notifyDataSetChanged();
    }

    private static void focusPhone(ItemViewHolder holder) {
        holder.edt_phone.requestFocus();
    }

    /**
     * Appends a blank row only when the list has at most five items, so it can reach six, and the
     * tapped row's field is not empty; otherwise a short toast is shown and nothing is added. The
     * holder passed in is the last row, the only one whose add icon is visible.
     */
    public void addItem(ItemViewHolder holder, View view) {

        if (listinfo.size() <= 5) {
            if (!holder.edt_phone.getText().toString().equals("")) {

                obj_hashtag = new Obj_Hashtags();
                obj_hashtag.setNumber("");

                notifyDataSetChanged();
                listinfo.add(obj_hashtag);
                holder.itemView.requestFocus();
                holder.itemView.setFocusable(true);
                // Asks the input method to show the keyboard for this row's field; the flag value
                // 1 is InputMethodManager.SHOW_IMPLICIT.
                InputMethodManager imm = (InputMethodManager) holder.edt_phone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(holder.edt_phone, 1);

                // Focus is requested again in a later pass of the main thread's queue, after the
                // current click has been fully handled.
                holder.edt_phone.post(new Runnable() {
                    @Override
                    public void run() {
                        focusPhone(holder);
                    }
                });
            } else {
                Toast.makeText(contInst, "فیلد های موجود را پر کنید", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(contInst, "درخواست بیش از حد مجاز", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBindViewHolder(Adapter_Add_Hashtag.ItemViewHolder holder, int position) {

        // A recycled holder already has both watchers (its field is tagged), so they are added
        // only at its first bind.
        boolean firstBind = holder.edt_phone.getTag() == null;
        // The filter array is replaced on every text change, including the one caused by the
        // setText call at the end of this bind, so the field is filtered from its first bind on.
        if (firstBind) holder.edt_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                holder.edt_phone.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Only the last row shows the add icon: with three rows, position 2 gets add while
        // positions 0 and 1 get delete.
        if (position == listinfo.size() - 1) {
            holder.iv_del.setVisibility(View.GONE);
            holder.iv_add.setVisibility(View.VISIBLE);
        } else {
            holder.iv_del.setVisibility(View.VISIBLE);
            holder.iv_add.setVisibility(View.GONE);
        }

        holder.iv_del.setOnClickListener(view -> removeItem(position, view));

        // The tag must be set before the setText call below, because setText fires the second
        // watcher, which reads the tag to choose the item to update. With the old tag, a recycled
        // holder would write this row's number into another row's item.
        holder.edt_phone.setTag(position);

        if (firstBind) holder.edt_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int i = (int) holder.edt_phone.getTag();
                listinfo.get(i).setNumber(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Setting the data in the TextViews
        holder.edt_phone.setText(listinfo.get(position).getNumber());

        // Replaced on each bind so the click always refers to this holder.
        holder.iv_add.setOnClickListener(view -> addItem(holder, view));

    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        @BindView(R.id.edt_phone)
        public TextView edt_phone;
        @BindView(R.id.iv_add)
        public ImageView iv_add;
        @BindView(R.id.iv_del)
        public ImageView iv_del;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Set and get the list adapter
     */
    public void setData(List<Obj_Hashtags> listinfo) {
        this.listinfo = listinfo;
    }

    public List<Obj_Hashtags> getData() {
        return listinfo;
    }

    // Turns spaces into underscores and drops surrogates, symbols, punctuation and doubled underscores
    public class EmojiExcludeFilter implements InputFilter {
        private EmojiExcludeFilter() {
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Scans the inserted characters in order and acts on the first one that needs
            // handling; returning null keeps the insertion as typed. Examples: a space typed after
            // "ab" becomes "_"; a space or "_" typed after "ab_" becomes "", so no double
            // underscore appears; pasting "ab!cd" keeps only "ab"; any surrogate or other-symbol
            // character rejects the whole insertion.
            for (int index = start; index < end; index++) {

                int type = Character.getType(source.charAt(index));

                boolean isPunctuation = getPunctuationsChars().indexOf(source.charAt(index)) >= 0;
                boolean isSpace = getSpace().indexOf(source.charAt(index)) >= 0;

                if (isSpace) {
                    // When the existing text has an underscore just before the edit point, the
                    // space and everything after it are dropped instead of adding a second
                    // underscore.
                    if (dend != 0 && dest.charAt(dend - 1) == ("_".charAt(0))) {
                        return source.toString().substring(start, index);
                    }
                    return source.toString().replace(" ","_");
                }

                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                } else if (isPunctuation) {
                    return source.toString().substring(start, index);
                } else if (dend != 0 && dest.charAt(dend - 1) == ("_".charAt(0)) && source.charAt(index) == "_".charAt(0)) {
                    return source.toString().substring(start, index);
                }
            }
            return null;
        }
    }

    /**
     * Any character listed here, newline included, cuts the insertion at that point; underscore is
     * not listed, so it stays allowed.
     */
    public static String getPunctuationsChars() {
        return "!\"#$%&'()*+,-./:;<=>?@[\\]^`{|}~\n" + "٬٫﷼»«؛؟•√π÷×¶∆¢€£،";
    }

    /**
     * A single plain space is the only character the filter treats as a space.
     */
    public static String getSpace() {
        return " ";
    }

}
