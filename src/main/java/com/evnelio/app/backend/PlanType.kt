/*
 * Lists the plan kinds the app tells apart, including an unsupported value.
 */
package com.evnelio.app.backend

enum class PlanType
{
    unsupported, light, full, classroom, specialLight, specialFull
}
