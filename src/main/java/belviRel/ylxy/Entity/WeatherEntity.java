/*
 * Read-only model whose field names match the JSON keys, so a reflective parser can fill it. The
 * metric reading is reached through getTemperature().getMetric().getValue(), and any nested level
 * is null when it was not filled.
 */
package belviRel.ylxy.Entity;

/**
 * One element of the AccuWeather current-conditions array.
 */
public class WeatherEntity {
    private String WeatherText;
    /**
     * 0 when not filled, since it is a primitive int.
     */
    private int WeatherIcon;
    private TemperatureEntity Temperature;

    public String getWeatherText() {
        return WeatherText;
    }

    public int getWeatherIcon() {
        return WeatherIcon;
    }

    public TemperatureEntity getTemperature() {
        return Temperature;
    }

    public static class TemperatureEntity {
        private MetricEntity Metric;

        public MetricEntity getMetric() {
            return Metric;
        }
    }

    public static class MetricEntity {
        private double Value;

        public double getValue() {
            return Value;
        }
    }
}
