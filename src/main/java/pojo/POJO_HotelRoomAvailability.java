/*
 * Three nested static classes form a tree: a room response holds a list of rate infos, and each
 * rate info holds a list of chargeable rates. None of them has setters, so they are filled by
 * reflection.
 */
package pojo;

import java.util.ArrayList;

/** Room availability of a hotel: its room responses, their rate infos and chargeable rates. */
public class POJO_HotelRoomAvailability {

	public static class HotelRoomResponse {
		private String rateDescription;
		private String supplierType;
		/**
		 * Null, not empty, when never filled, so callers check before iterating.
		 */
		private ArrayList<RateInfo> rateInfos;

		public String getRateDescription() {
			return rateDescription;
		}

		public String getSupplierType() {
			return supplierType;
		}

		public ArrayList<RateInfo> getRateInfos() {
			return rateInfos;
		}
	}

	public static class RateInfo {
		private String nonrefundable;
		private String currentAllotment;
		private String promoDescription;
		/**
		 * Null, not empty, when never filled. The lowercase name is the field name that
		 * reflection-based filling has to match.
		 */
		private ArrayList<ChargeableRateInfo> chargeablerateinfo;

		public String getNonrefundable() {
			return nonrefundable;
		}

		public String getCurrentAllotment() {
			return currentAllotment;
		}

		public String getPromoDescription() {
			return promoDescription;
		}

		public ArrayList<ChargeableRateInfo> getChargeablerateinfo() {
			return chargeablerateinfo;
		}
	}

	public static class ChargeableRateInfo {
		/**
		 * Both rates are kept as text.
		 */
		private String maxNightlyRate;
		private String averageBaseRate;

		public String getMaxNightlyRate() {
			return maxNightlyRate;
		}

		public String getAverageBaseRate() {
			return averageBaseRate;
		}
	}
}
