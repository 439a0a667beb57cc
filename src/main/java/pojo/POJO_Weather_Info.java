package pojo;

import java.util.ArrayList;

/** Current conditions (null until the weather XML gives them) and the forecast days. */
public class POJO_Weather_Info {
	private POJO_Weather_Current_Conditions current_conditions;
	private ArrayList<POJO_Weather_Forecast_Conditions> forecast_conditions = new ArrayList<POJO_Weather_Forecast_Conditions>();

	public POJO_Weather_Current_Conditions getCurrent_conditions() {
		return current_conditions;
	}

	public void setCurrent_conditions(POJO_Weather_Current_Conditions current_conditions) {
		this.current_conditions = current_conditions;
	}

	public ArrayList<POJO_Weather_Forecast_Conditions> getForecast_conditions() {
		return forecast_conditions;
	}
}
