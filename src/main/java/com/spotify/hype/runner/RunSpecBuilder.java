/*
 * Builds immutable RunSpec values that pair a RunEnvironment with a StagedContinuation. The
 * setters reject null and return the builder for chaining, while the builder's getters return null
 * until a value is set. build() passes both fields to the private Value class, whose constructor
 * rejects nulls, so building fails unless both fields were set. from(...) and Value.builder() copy
 * the fields into a new builder, so later changes to that builder leave the source untouched.
 */
package com.spotify.hype.runner;

import com.spotify.hype.model.RunEnvironment;
import com.spotify.hype.model.StagedContinuation;

import io.norberg.automatter.AutoMatter;

public final class RunSpecBuilder {

  private RunEnvironment runEnvironment;
  private StagedContinuation stagedContinuation;

  public RunSpecBuilder() {
  }

  /**
   * Reads through the interface accessors, so any RunSpec implementation can seed a builder, not
   * only Value.
   */
  private RunSpecBuilder(final RunSpec v) {
    this.runEnvironment = v.runEnvironment();
    this.stagedContinuation = v.stagedContinuation();
  }

  /**
   * Copies field by field into an independent builder. The referenced RunEnvironment and
   * StagedContinuation objects themselves are shared.
   */
  private RunSpecBuilder(final RunSpecBuilder v) {
    this.runEnvironment = v.runEnvironment;
    this.stagedContinuation = v.stagedContinuation;
  }

  public RunEnvironment runEnvironment() {
    return runEnvironment;
  }

  public RunSpecBuilder runEnvironment(final RunEnvironment runEnvironment) {
    if (runEnvironment == null) {
      throw new NullPointerException("runEnvironment");
    }
    this.runEnvironment = runEnvironment;
    return this;
  }

  public StagedContinuation stagedContinuation() {
    return stagedContinuation;
  }

  public RunSpecBuilder stagedContinuation(final StagedContinuation stagedContinuation) {
    if (stagedContinuation == null) {
      throw new NullPointerException("stagedContinuation");
    }
    this.stagedContinuation = stagedContinuation;
    return this;
  }

  /**
   * Throws NullPointerException for the first unset field, checking runEnvironment before
   * stagedContinuation.
   */
  public RunSpec build() {
    return new Value(runEnvironment, stagedContinuation);
  }
  public static RunSpecBuilder from(final RunSpec v) {
    return new RunSpecBuilder(v);
  }
  public static RunSpecBuilder from(final RunSpecBuilder v) {
    return new RunSpecBuilder(v);
  }

  private static final class Value implements RunSpec {
    private final RunEnvironment runEnvironment;
    private final StagedContinuation stagedContinuation;

    private Value(@AutoMatter.Field("runEnvironment") final RunEnvironment runEnvironment,
                  @AutoMatter.Field("stagedContinuation") final StagedContinuation stagedContinuation) {
      // These checks make every built RunSpec hold two non-null fields, whatever state the builder
      // was in.
      if (runEnvironment == null) {
        throw new NullPointerException("runEnvironment");
      }
      if (stagedContinuation == null) {
        throw new NullPointerException("stagedContinuation");
      }
      this.runEnvironment = runEnvironment;
      this.stagedContinuation = stagedContinuation;
    }

    @AutoMatter.Field
    @Override
    public RunEnvironment runEnvironment() {
      return runEnvironment;
    }

    @AutoMatter.Field
    @Override
    public StagedContinuation stagedContinuation() {
      return stagedContinuation;
    }

    public RunSpecBuilder builder() {
      return new RunSpecBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      // Compares through the RunSpec accessors, so a Value equals any RunSpec implementation whose
      // two fields are equal.
      if (!(o instanceof RunSpec)) {
        return false;
      }
      final RunSpec that = (RunSpec) o;
      if (runEnvironment != null ? !runEnvironment.equals(that.runEnvironment()) : that.runEnvironment() != null) {
        return false;
      }
      if (stagedContinuation != null ? !stagedContinuation.equals(that.stagedContinuation()) : that.stagedContinuation() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starting from 1, the two steps give 961 + 31*h(runEnvironment) + h(stagedContinuation),
      // with int overflow wrapping silently.
      result = 31 * result + (runEnvironment != null ? runEnvironment.hashCode() : 0);
      result = 31 * result + (stagedContinuation != null ? stagedContinuation.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      // Output uses each field's own toString inside the braces.
      return "RunSpec{"
          + "runEnvironment=" + runEnvironment
          + ", stagedContinuation=" + stagedContinuation
          + '}';
    }
  }
}
