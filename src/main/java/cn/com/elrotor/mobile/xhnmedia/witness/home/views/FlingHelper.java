/*
 * Converts between a fling's starting velocity and the total distance that fling covers, using the
 * platform scroll friction and a coefficient scaled by screen density. getFlingDistance passes a
 * velocity through getSplineDeceleration's logarithm and then an exponential, and getVelocity
 * inverts that through getVelocityByDistance. Both read physicalCoeff, a static field that every
 * constructor call overwrites for all instances.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home.views;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingHelper {

    // The coefficient of friction applied to flings/scrolls.
    private static float mFlingFriction = ViewConfiguration.getScrollFriction();
    // Deceleration exponent of the spline fling curve.
    private static float decelerationExponent = (float) (Math.log(0.78) / Math.log(0.9));
    // Physical coefficient derived from the screen density.
    private static float physicalCoeff;

    public FlingHelper(Context context) {
        physicalCoeff = 
            context.getResources().getDisplayMetrics().density * 160.0f * 386.0878f * 0.84f;

    }

    private double getSplineDeceleration(int velocity) {
        // Only the magnitude counts: a velocity of 0 gives log(0), negative infinity, which
        // getFlingDistance's exponential turns into a distance of 0.
        return Math.log(0.35f * Math.abs(velocity) / (mFlingFriction * physicalCoeff));
    }

    private double getVelocityByDistance(double distance) {
        return (decelerationExponent - 1.0)
            * Math.log(distance / (mFlingFriction * physicalCoeff))
            / decelerationExponent;
    }

    public double getFlingDistance(int velocityY) {
        final double l = getSplineDeceleration(velocityY);
        final double decelMinusOne = decelerationExponent - 1.0;
        return mFlingFriction * physicalCoeff * Math.exp(
            decelerationExponent / decelMinusOne * l);

    }

    public int getVelocity(double totalDistance) {
        return Math.abs((int) ((
            Math.exp(getVelocityByDistance(totalDistance)) * mFlingFriction * physicalCoeff
            / (0.35f))));
    }
}
