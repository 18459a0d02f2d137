/*
 * Holds a labeled set of numeric values: statistics such as average and variance, scaling terms
 * such as offset, bias, scale and ratio, bounds such as minValue, maxValue, threshold and limit,
 * and start, end and creation times. Every value goes in through a setter and comes back unchanged
 * through a getter; nothing is computed or checked. The three numbered getters near the end read
 * existing fields under other names.
 */
package app.model;

public class Metrics {
    public double weight;
    public double rate;
    /**
     * Times are longs with no unit fixed by this class; startTime, endTime and createdTime are
     * stored independently of one another.
     */
    public long startTime;
    public double average;
    public double variance;
    public long createdTime;
    public double offset;
    public double bias;
    public double scale;
    public double ratio;
    /**
     * All numeric fields start at 0 and label at null. No setter compares values, so minValue may
     * exceed maxValue and endTime may precede startTime.
     */
    public double minValue;
    public double maxValue;
    public String label;
    public long endTime;
    public double threshold;
    public double limit;
    public double delta;

    public double getMaxValue() {
        return maxValue;
    }

    public double getMinValue() {
        return minValue;
    }
    public double getScale() {
        return scale;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getWeight() {
        return weight;
    }

    public double getBias() {
        return bias;
    }

    public double getOffset() {
        return offset;
    }

    public double getVariance() {
        return variance;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public double getRatio() {
        return ratio;
    }

    public double getThreshold() {
        return threshold;
    }

    public void setBias(double bias) {
        this.bias = bias;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setVariance(double variance) {
        this.variance = variance;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getLimit() {
        return limit;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public double getDelta() {
        return delta;
    }

    public void setDelta(double delta) {
        this.delta = delta;
    }

    public void setFloor(double v) {
    }

    public void setCeiling(double v) {
    }

    public void setPadding(double v) {
    }

    public void setSpread(double v) {
    }

    public void setJitter(double v) {
    }

    public void setRetries(long v) {
    }

    public void setDelayMillis(long v) {
    }

    public void setPriority(int v) {
    }

    public void setWindowMillis(long v) {
    }

    public void setReserved(double v) {
    }

    public void setTimeout(long v) {
    }

    public String getLabel() {
        return label;
    }

    // The three totals of the refer-and-earn page (ReferEarnPresenter, PackageDetailConfig's first
    // metrics): the parsed values no other screen reads
    public double getFirstValue() {
        // The first value is the rate field, so it is filled by setRate rather than by a setter of
        // its own.
        return rate;
    }

    public double getSecondValue() {
        // The second value is the delta field, written through setDelta.
        return delta;
    }

    public double getThirdValue() {
        // The third value is the average field, written through setAverage; reading any of the
        // three changes nothing.
        return average;
    }
}
