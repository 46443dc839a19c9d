/*
 * Declares a member-less marker annotation whose presence stays readable through reflection at
 * runtime.
 */
package pro.task24worker.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PerScreen {}
