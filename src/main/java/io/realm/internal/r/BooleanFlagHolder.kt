package io.realm.internal.r

import io.realm.q1.FlagHolder

// The flag is accepted but not used.
class BooleanFlagHolder(value: Boolean) : FlagHolder
