package cn.com.dalderix.rbac.expectation;

import cn.com.dalderix.rbac.Verifiable;

/**
 * Expectation layered on Verifiable. The setters below change how verify() behaves, so call them
 * before verifying.
 */
public interface Expectation extends Verifiable
{
    /**
     * Get if this Expectation has Expectations.
     * @return true if the expectation has any expectations; otherwise false.
     */
    public boolean hasExpectations();

    /**
     * Set this Expectation to expect nothing/no expectations.
     * This also means that no expectations can be given or added afterwards.
     */
    public void setExpectNothing();

    /**
     * Set this Expectaion to fail if verify() fails.
     */
    public void setFailOnVerify();


}
