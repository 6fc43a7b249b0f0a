// The confirmation's answers are read straight into its dto classes.
package com.dornero.confirmation.data.remote.model

typealias ConfirmationResponse = com.dornero.confirmation.abstraction.dto.Confirmation
typealias TransactionResponse = com.dornero.confirmation.abstraction.dto.Transaction
