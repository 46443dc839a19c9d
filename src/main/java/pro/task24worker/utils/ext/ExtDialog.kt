/*
 * Adds chainable helpers for AlertDialog.Builder. Context.dialog starts a builder. Each named
 * button helper picks a string resource and delegates to one of three generic setters, which wrap
 * a no-argument callback as the click listener.
 */
package pro.task24worker.utils.ext

import android.app.AlertDialog
import android.content.Context

import pro.task24worker.R

/**
 * Shared no-op default, so a button given no callback only dismisses the dialog when clicked.
 */
private val stub: () -> Unit = {}

fun Context.dialog(): AlertDialog.Builder = AlertDialog.Builder(this)

fun AlertDialog.Builder.withCancelButton(onNegative: () -> Unit = stub) =
    withNegativeButton(R.string.Task_Button_Cancel, onNegative)

fun AlertDialog.Builder.withCloseButton(onNeutral: () -> Unit = stub) =
    withNeutralButton(R.string.Task_Button_Close, onNeutral)

fun AlertDialog.Builder.withOkButton(onPositive: () -> Unit = stub) =
    withPositiveButton(R.string.Task_Button_Ok, onPositive)

fun AlertDialog.Builder.withYesButton(onPositive: () -> Unit = stub) =
    withPositiveButton(R.string.Task_Button_Yes, onPositive)

fun AlertDialog.Builder.withNoButton(onNegative: () -> Unit = stub) =
    withNegativeButton(R.string.Task_Button_No, onNegative)

/**
 * Drops the dialog and which-button arguments of the listener and returns the builder, so calls
 * can be chained.
 */
fun AlertDialog.Builder.withPositiveButton(resId: Int, onPositive: () -> Unit = stub): AlertDialog.Builder =
    setPositiveButton(resId) { _, _ -> onPositive.invoke() }

fun AlertDialog.Builder.withNegativeButton(resId: Int, onNegative: () -> Unit = stub): AlertDialog.Builder =
    setNegativeButton(resId) { _, _ -> onNegative.invoke() }

fun AlertDialog.Builder.withNeutralButton(resId: Int, onNeutral: () -> Unit = stub): AlertDialog.Builder =
    setNeutralButton(resId) { _, _ -> onNeutral.invoke() }
