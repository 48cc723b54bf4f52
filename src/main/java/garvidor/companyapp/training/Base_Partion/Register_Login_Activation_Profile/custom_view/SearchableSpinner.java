/*
 * Works as a country picker shown as text. The constructor loads the country array and selects the
 * first entry, and each tap builds a new dialog with a search box above a list. Typing filters the
 * list, and choosing an entry routes through select. select updates the label and the code and
 * notifies the listener. Because the dialog is rebuilt on every tap, the search text starts empty
 * each time.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.custom_view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import garvidor.companyapp.training.Component.ICallBack;
import garvidor.companyapp.training.R;

/**
 * Country picker: shows the chosen country; a tap opens the list of countries (R.array.countries,
 * "name:code" each) with a search field. The first country is chosen at the start.
 */
public class SearchableSpinner extends AppCompatTextView {

    private final String[] countries;
    private String code;
    private ICallBack<String> onCodeChanged;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        countries = context.getResources().getStringArray(R.array.countries);
        // The listener is still null here, so this first selection notifies no one.
        // setOnCodeChanged makes up for that by calling back at once.
        select(countries[0]);
        setOnClickListener(v -> showList());
    }

    public String getCode() {
        return code;
    }

    /** The listener hears the chosen country's code now and at every later choice. */
    public void setOnCodeChanged(ICallBack<String> onCodeChanged) {
        this.onCodeChanged = onCodeChanged;
        // The parameter is called directly, so passing null throws.
        onCodeChanged.callBack(code);
    }

    /**
     * Splits at the first colon. For example, "Iran:98" shows "Iran" and stores code "98". An
     * entry without a colon makes indexOf return -1, and substring then throws.
     */
    private void select(String country) {
        setText(country.substring(0, country.indexOf(':')));
        code = country.substring(country.indexOf(':') + 1);
        if (onCodeChanged != null) onCodeChanged.callBack(code);
    }

    private void showList() {
        EditText search = new EditText(getContext());
        search.setHint(R.string.search_country);
        ListView list = new ListView(getContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, countries);
        list.setAdapter(adapter);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(search);
        content.addView(list);
        // show() returns the dialog, which is kept so the item click can dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(content).show();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The item is read from the adapter, not from countries[position], because after
            // filtering the positions refer to the filtered list.
            select(adapter.getItem(position));
            dialog.dismiss();
        });
    }
}
