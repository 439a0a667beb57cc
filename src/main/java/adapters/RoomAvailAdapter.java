/*
 * Binds hotel room rate responses to list rows, one row per response. getView reuses rows through
 * a ViewHolder kept in the row's tag. It fills each row with room type, rooms left, a rounded
 * nightly price and a refund label, all taken from the first rate info of that response. The price
 * comes from roundToWholeNumber, and the refund label also acts as a button that opens an external
 * reservation page for refundable rates.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvorix.aboutdelhi.R;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;

import pojo.POJO_HotelRoomAvailability;

public class RoomAvailAdapter extends BaseAdapter {
	private Activity context;
	private LayoutInflater inflater;
	private ArrayList<POJO_HotelRoomAvailability.HotelRoomResponse> hotel_room_response;
	
	

	public RoomAvailAdapter(Activity context,
			ArrayList<POJO_HotelRoomAvailability.HotelRoomResponse> hotel_room_response) {
		super();
		this.context = context;
		inflater=LayoutInflater.from(this.context);
		this.hotel_room_response=hotel_room_response;
	}

	@Override
	public int getCount() {
		return hotel_room_response.size();
	}

	@Override
	public Object getItem(int position) {
		
		return hotel_room_response.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	  // Rounds the rate to a whole number.
	  public double roundToWholeNumber(String lowrate) {
		  // Parses the text, formats it with no decimals using DecimalFormat's default half-even
		  // rounding, then parses it back. So "2499.6" gives 2500.0 and "2498.5" gives 2498.0. The
		  // result stays a double, which is why the price shows as "2500.0". Non-numeric text
		  // throws NumberFormatException.
		  double d=Double.valueOf(lowrate);
	    	DecimalFormat wholeForm = new DecimalFormat("#0");
	    	return Double.valueOf(wholeForm.format(d));
	    }
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a freshly inflated row looks up its six views; a recycled row reuses the holder
		// saved in its tag.
		if (convertView==null) {
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.activity_hotel_roomavailability_row, null);
			holder.txtRoomType=(TextView) convertView.findViewById(R.id.txtRoomType);
			holder.txtRoomCondition=(TextView) convertView.findViewById(R.id.txtRateCondition);
			holder.txtDesc=(TextView) convertView.findViewById(R.id.txtDesc);
			holder.txtRoomRate=(TextView) convertView.findViewById(R.id.txtRate);
			holder.btnCancelation=(TextView) convertView.findViewById(R.id.btnCancelation);
			holder.txtsDesc=(TextView) convertView.findViewById(R.id.txtDes);
			convertView.setTag(holder);
			
		}
		else {
			holder=(ViewHolder) convertView.getTag();
		}
		// The listener is replaced on every bind, so a recycled row reacts for its current
		// position, not the one it was first built for.
		holder.btnCancelation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Only rates whose nonrefundable flag is not "true" (in any case) open the page in
				// a browser; for non-refundable rates a tap does nothing.
				if (!hotel_room_response.get(position).getRateInfos().get(0).getNonrefundable().equalsIgnoreCase("true")) {
					Intent i = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://travel.ian.com/index.jsp?pageName=viewOrCancelReservation&currencyCode=INR&locale=en_US&cid=YOUR_CID"));
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
		}
	});
		holder.txtRoomType.setText(Html.fromHtml(hotel_room_response.get(position).getRateDescription()));
		holder.txtRoomCondition.setText("Per Nights");
		// Only the first rate info of each response is read here and below, so an empty rate info
		// list throws.
		holder.txtDesc.setText(hotel_room_response.get(position).getRateInfos().get(0).getCurrentAllotment()+" Rooms left");
		
		// Supplier types S, W and V (in any case) show the maximum nightly rate, while E and every
		// other type show the average base rate, both from the first chargeable rate info. A null
		// supplier type throws.
		if (hotel_room_response.get(position).getSupplierType().equalsIgnoreCase("S")) {
			holder.txtRoomRate.setText(context.getString(R.string.Rs)+roundToWholeNumber(hotel_room_response.get(position).getRateInfos().get(0).getChargeablerateinfo().get(0).getMaxNightlyRate())+"");
		} 
		else if (hotel_room_response.get(position).getSupplierType().equalsIgnoreCase("W")) {
			holder.txtRoomRate.setText(context.getString(R.string.Rs)+roundToWholeNumber(hotel_room_response.get(position).getRateInfos().get(0).getChargeablerateinfo().get(0).getMaxNightlyRate())+"");
		}
		else if (hotel_room_response.get(position).getSupplierType().equalsIgnoreCase("V")) {
			holder.txtRoomRate.setText(context.getString(R.string.Rs)+roundToWholeNumber(hotel_room_response.get(position).getRateInfos().get(0).getChargeablerateinfo().get(0).getMaxNightlyRate())+"");
		}
		else if (hotel_room_response.get(position).getSupplierType().equalsIgnoreCase("E")) {
			holder.txtRoomRate.setText(context.getString(R.string.Rs)+ roundToWholeNumber(hotel_room_response.get(position).getRateInfos().get(0).getChargeablerateinfo().get(0).getAverageBaseRate())+"");
		}
		else  {
			holder.txtRoomRate.setText(context.getString(R.string.Rs)+		roundToWholeNumber(hotel_room_response.get(position).getRateInfos().get(0).getChargeablerateinfo().get(0).getAverageBaseRate())+"");
		}
		// The label follows the same rule as the click handler: "true" gives Non Refundable,
		// anything else gives Free Cancellation.
		if (hotel_room_response.get(position).getRateInfos().get(0).getNonrefundable().equalsIgnoreCase("true")) {
			holder.btnCancelation.setText("Non Refundable");
		}
		else {
			holder.btnCancelation.setText("Free Cancellation");
		}
		
		if (hotel_room_response.get(position).getRateInfos().get(0).getPromoDescription()!=null) {
			// A non-null promo goes through a URL encode and decode round trip with the platform
			// default encoding, then each U+00E2 character becomes two dashes. A null promo clears
			// the view, so a recycled row shows no stale text.
			String decode=URLEncoder.encode(hotel_room_response.get(position).getRateInfos().get(0).getPromoDescription());
			 decode=URLDecoder.decode(decode);
			 holder.txtsDesc.setText(decode.replace("\u00e2", "--"));
		}
		else {
			holder.txtsDesc.setText("");
		}
		
		return convertView;
	}
	private class ViewHolder{
		TextView txtRoomType;
		TextView txtRoomRate;
		TextView txtRoomCondition;
		TextView txtDesc;
		TextView txtsDesc;
		TextView btnCancelation;
		
	}

}
