/*
 * A pager adapter over a list of five card fragments, which also exposes each fragment's CardView
 * and a scale value taken from the page width.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends FragmentStatePagerAdapter implements CardViewProvider {

	public List<CardFragment> cards;
	public float pageWidth;

	public CardPagerAdapter(FragmentManager fm, float pageWidth) {
		super(fm);
		cards = new ArrayList<CardFragment>();
		this.pageWidth = pageWidth;

		for (int i = 0; i < 5; i++) {
			cards.add(new CardFragment());
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// position must be below cards.size() (5 after construction), or getItem throws
		// IndexOutOfBoundsException.
		CardFragment fragment = (CardFragment) super.instantiateItem(container, position);
		// Stores the fragment that the base adapter actually returned, which may differ from the
		// placeholder, so getCard reads the CardView of the fragment being shown.
		cards.set(position, fragment);
		return fragment;
	}

	@Override
	public Fragment getItem(int position) {
		return cards.get(position);
	}

	@Override
	public float getScale() {
		// The scale it reports is exactly the pageWidth given to the constructor.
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
