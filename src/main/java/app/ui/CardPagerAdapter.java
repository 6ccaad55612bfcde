package app.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Five card fragments are created up front, and getCount returns the size of that list.
 */
public class CardPagerAdapter extends androidx.fragment.app.h_2 implements CardViewProvider {

	public List<CardFragment> cards;
	public float pageWidth;

	public CardPagerAdapter(androidx.fragment.app.d_2 fm, float pageWidth) {
		super(fm);
		cards = new ArrayList<CardFragment>();
		this.pageWidth = pageWidth;

		for (int i = 0; i < 5; i++) {
			cards.add(new CardFragment());
		}
	}

	@Override
	public Object e(ViewGroup container, int position) {
		// A position past the end of Y is treated as having no fragment yet.
		CardFragment fragment = position < Y.size() ? (CardFragment) Y
				.get(position) : null;
		if (fragment == null) {
			if (W == null) {
				W = new androidx.fragment.app.a_2((androidx.fragment.app.e_2) U);
			}
			// position must be below cards.size() (5 after construction), or get() throws
			// IndexOutOfBoundsException.
			fragment = cards.get(position);
			if (X.size() > position) {
				Fragment.d_2 fss = X
						.get(position);
				if (fss != null) {
					if (fragment.l0 != null) {
						throw new IllegalStateException(
								"Fragment already added");
					}
					Bundle saved = fss.U;
					fragment.V = saved;
				}

			}
			// Pads with nulls so that set(position) below does not throw.
			while (Y.size() <= position) {
				Y.add(null);
			}
			fragment.S(false);
			if (V == 0) {
				fragment.V(false);
			}
			Y.set(position, fragment);
			W.c(container.getId(), fragment, null, 1);
			if (V == 1) {
				W.e(fragment,
						androidx.lifecycle.c_2.b_2.STARTED);
			}
		}
		// Stores the returned fragment so that getCard gives the same instance.
		cards.set(position, fragment);
		return fragment;
	}

	@Override
	public float getScale() {
		return pageWidth;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public CardView getCard(int position) {
		return cards.get(position).cardView;
	}
}
