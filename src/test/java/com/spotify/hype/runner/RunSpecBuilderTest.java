/*
 * Checks RunSpecBuilder's contract: fluent setters reject null with the property name as the
 * message, build() requires both values, from() derives a builder from a spec or another builder
 * without changing the source, and built specs compare, hash and print by value. Each test starts
 * from a builder preloaded with one environment and one continuation.
 */
package com.spotify.hype.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.spotify.hype.model.RunEnvironment;
import com.spotify.hype.model.StagedContinuation;
import org.junit.Test;

public class RunSpecBuilderTest {

  private final RunEnvironment env = new RunEnvironment();
  private final StagedContinuation cont = new StagedContinuation();
  /**
   * JUnit 4 makes a new test instance per test method, so each test gets a fresh builder and
   * changes made in one test never reach another.
   */
  private final RunSpecBuilder builder = new RunSpecBuilder().runEnvironment(env).stagedContinuation(cont);

  @Test
  public void buildsSpec() {
    final RunSpec spec = builder.build();
    assertSame(env, spec.runEnvironment());
    assertSame(cont, spec.stagedContinuation());
    // The builder keeps its values after build(), so it can be reused or read back.
    assertSame(env, builder.runEnvironment());
    assertSame(cont, builder.stagedContinuation());
  }

  @Test
  public void refusesMissingValues() {
    assertEquals("runEnvironment",
        assertThrows(NullPointerException.class, () -> builder.runEnvironment(null)).getMessage());
    assertEquals("stagedContinuation",
        assertThrows(NullPointerException.class, () -> builder.stagedContinuation(null)).getMessage());
    // build() names the unset property in the exception message.
    assertEquals("runEnvironment", assertThrows(NullPointerException.class,
        () -> new RunSpecBuilder().stagedContinuation(cont).build()).getMessage());
    assertEquals("stagedContinuation", assertThrows(NullPointerException.class,
        () -> new RunSpecBuilder().runEnvironment(env).build()).getMessage());
  }

  @Test
  public void derivesFromSpecAndBuilder() {
    final RunSpec spec = builder.build();
    final RunEnvironment other = new RunEnvironment();
    final RunSpec changed = RunSpecBuilder.from(spec).runEnvironment(other).build();
    assertSame(other, changed.runEnvironment());
    assertSame(cont, changed.stagedContinuation());
    // Deriving with a new environment leaves the original spec untouched.
    assertSame(env, spec.runEnvironment());
    final RunSpecBuilder copy = RunSpecBuilder.from(builder).stagedContinuation(new StagedContinuation());
    assertSame(env, copy.runEnvironment());
    // Setting a continuation on the copy does not touch the builder it was made from.
    assertSame(cont, builder.stagedContinuation());
    // The two specs differ only because a fresh StagedContinuation is never equal to another
    // instance.
    assertNotEquals(spec, copy.build());
  }

  @Test
  public void comparesAndPrints() {
    final RunSpec spec = builder.build();
    assertEquals(spec, builder.build());
    assertEquals(spec.hashCode(), builder.build().hashCode());
    assertNotEquals(spec, RunSpecBuilder.from(spec).runEnvironment(new RunEnvironment()).build());
    assertNotEquals(spec, RunSpecBuilder.from(spec).stagedContinuation(new StagedContinuation()).build());
    // Each component appears through its own toString, in declaration order.
    assertEquals("RunSpec{runEnvironment=" + env + ", stagedContinuation=" + cont + "}", spec.toString());
  }
}
