/*
 * Maps a numeric weather index to the drawable resource id of its icon, with one switch case for
 * each supported index. The supported indexes are 1 to 8, 11 to 26 and 29 to 44. Each of them maps
 * to the drawable whose name carries the same number, and any other value falls through to 0.
 */
package belviRel.ylxy.Utils;

import belviRel.ylxy.R;

public class WeatherIconUtil {
    /**
     * Android never assigns 0 as a resource id, so callers can test the result for 0 before using
     * it as an icon.
     */
    public static int getWeatherIcon(int index) {
        // Starts at 0 so that an index with no matching case returns it unchanged.
        int res_id = 0;
        switch (index) {
            // Example: index 3 selects ic_weather_03 and breaks out. Without each break, the
            // following case would overwrite res_id with the next icon.
            case 1:
                res_id = R.drawable.ic_weather_01;
                break;
            case 2:
                res_id = R.drawable.ic_weather_02;
                break;
            case 3:
                res_id = R.drawable.ic_weather_03;
                break;
            case 4:
                res_id = R.drawable.ic_weather_04;
                break;
            case 5:
                res_id = R.drawable.ic_weather_05;
                break;
            case 6:
                res_id = R.drawable.ic_weather_06;
                break;
            case 7:
                res_id = R.drawable.ic_weather_07;
                break;
            case 8:
                res_id = R.drawable.ic_weather_08;
                break;
            // Indexes 9 and 10 have no case and return 0; the mapping resumes here at 11.
            case 11:
                res_id = R.drawable.ic_weather_11;
                break;
            case 12:
                res_id = R.drawable.ic_weather_12;
                break;
            case 13:
                res_id = R.drawable.ic_weather_13;
                break;
            case 14:
                res_id = R.drawable.ic_weather_14;
                break;
            case 15:
                res_id = R.drawable.ic_weather_15;
                break;
            case 16:
                res_id = R.drawable.ic_weather_16;
                break;
            case 17:
                res_id = R.drawable.ic_weather_17;
                break;
            case 18:
                res_id = R.drawable.ic_weather_18;
                break;
            case 19:
                res_id = R.drawable.ic_weather_19;
                break;
            case 20:
                res_id = R.drawable.ic_weather_20;
                break;
            case 21:
                res_id = R.drawable.ic_weather_21;
                break;
            case 22:
                res_id = R.drawable.ic_weather_22;
                break;
            case 23:
                res_id = R.drawable.ic_weather_23;
                break;
            case 24:
                res_id = R.drawable.ic_weather_24;
                break;
            case 25:
                res_id = R.drawable.ic_weather_25;
                break;
            case 26:
                res_id = R.drawable.ic_weather_26;
                break;
            // Indexes 27 and 28 have no case either and also return 0.
            case 29:
                res_id = R.drawable.ic_weather_29;
                break;
            case 30:
                res_id = R.drawable.ic_weather_30;
                break;
            case 31:
                res_id = R.drawable.ic_weather_31;
                break;
            case 32:
                res_id = R.drawable.ic_weather_32;
                break;
            case 33:
                res_id = R.drawable.ic_weather_33;
                break;
            case 34:
                res_id = R.drawable.ic_weather_34;
                break;
            case 35:
                res_id = R.drawable.ic_weather_35;
                break;
            case 36:
                res_id = R.drawable.ic_weather_36;
                break;
            case 37:
                res_id = R.drawable.ic_weather_37;
                break;
            case 38:
                res_id = R.drawable.ic_weather_38;
                break;
            case 39:
                res_id = R.drawable.ic_weather_39;
                break;
            case 40:
                res_id = R.drawable.ic_weather_40;
                break;
            case 41:
                res_id = R.drawable.ic_weather_41;
                break;
            case 42:
                res_id = R.drawable.ic_weather_42;
                break;
            case 43:
                res_id = R.drawable.ic_weather_43;
                break;
            // 44 is the highest mapped index; 45 and above, as well as 0 and negative values,
            // return 0.
            case 44:
                res_id = R.drawable.ic_weather_44;
                break;
        }
        return res_id;
    }
}
