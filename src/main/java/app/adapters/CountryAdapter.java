/*
 * Country picker adapter. ArrayAdapter inflates item_country rows and fills the countryName text.
 * bindView then sets the flag drawable and the country name, for both the closed view and the
 * drop-down rows. findPosition maps a country back to its index.
 */
package app.adapters;

import eu.dalmelia.classevivadocente.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import eu.dalmelia.loginlibrary.models.LoginCountry;

import androidx.core.content.res.ResourcesCompat;

public class CountryAdapter extends ArrayAdapter<LoginCountry> {

    public CountryAdapter(Context context, LoginCountry[] items) {
        // Passing countryName as the text field id makes ArrayAdapter's own text binding target
        // that view; bindView then overwrites the text.
        super(context, R.layout.item_country, R.id.countryName, items);
    }

    private void bindView(View view, int position) {
        Context context = getContext();
        LoginCountry country = getItem(position);
        AppCompatImageView imageView = view.findViewById(R.id.countryFlag);
        TextView textView = view.findViewById(R.id.countryName);
        // getFlag is used as a drawable resource id and resolved against the context theme.
        imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), country.getFlag(), context.getTheme()));
        textView.setText(country.getCountryName());
    }

    /** Returns the index of the given country, or 0 when it is not in the list. */
    public int findPosition(LoginCountry country) {
        // Linear search using the argument's equals, so country must not be null.
        for (int i = 0; i < getCount(); i++) {
            if (country.equals(getItem(i))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        bindView(view, position);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        bindView(view, position);
        return view;
    }
}
