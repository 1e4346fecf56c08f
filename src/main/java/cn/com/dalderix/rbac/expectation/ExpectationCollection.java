package cn.com.dalderix.rbac.expectation;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * Holds expected and actual objects for verification. Each side has overloads for a single object,
 * an array, an Enumeration or an Iterator, so callers can pass their source without converting it.
 */
public interface ExpectationCollection extends Expectation
{
    /**
     * Add an actual object.
     * @param actual The actual object.
     */

    public void addActual(Object actual);

    /**
     * Add actual objects.
     * @param actuals The actual objects.
     */
    public void addActualMany(Object[] actuals);

    /**
     * Add actual objects.
     * @param actuals The actual objects.
     */
    public void addActualMany(Enumeration actuals);

    /**
     * Add actual objects.
     * @param actuals The actual objects.
     */
    public void addActualMany(Iterator actuals);

    /**
     * Add an expected object.
     * @param expected The expected object.
     */
    public void addExpected(Object expected);

    /**
     * Add expected objects.
     * @param expecteds The expected objects.
     */
    public void addExpectedMany(Object[] expecteds);

    /**
     * Add expected objects.
     * @param expecteds The expected objects.
     */
    public void addExpectedMany(Enumeration expecteds);

    /**
     * Add expected objects.
     * @param expecteds The expected objects.
     */
    public void addExpectedMany(Iterator expecteds);

}
