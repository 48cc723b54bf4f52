/*
 * Carries an ad's uuid with an isEdited flag, without Gson key annotations.
 */
package com.galnoto.employer.models.events

data class AdCreatedEvent(val isEdited: Boolean, val uuid: String)
