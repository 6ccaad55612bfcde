/*
 * Inflates R.layout.fragment_adapter and keeps its CardView in cardView for later access.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import zw.co.gotronicsafrica.studsys66666.R;

public class CardFragment extends Fragment {

    public CardView cardView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_adapter, container,
                false);
        cardView = view.findViewById(R.id.cardView);

        // The maximum elevation becomes eight times the current elevation; for example, 2 becomes
        // 16.
        cardView.setMaxCardElevation(cardView.getCardElevation()
                * 8.0F);

        return view;
    }
}
