/*
 * RecyclerView view holder that keeps the data binding whose root view it shows.
 */
package com.evnelio.app.view

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
