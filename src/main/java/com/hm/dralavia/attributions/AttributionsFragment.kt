/*
 * Shows the attributions screen. onCreateView inflates the layout. onViewCreated sets up the close
 * button to navigate up, then gives the list a vertical LinearLayoutManager and an
 * AttributionAdapter that reads R.xml.attributions.
 */
package com.hm.dralavia.attributions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attribution.AttributionAdapter
import com.hm.weekday.R
import views.setUpCloseButton

/**
 * The profile's attributions: the libraries the app uses (res/xml/attributions.xml) with their
 * licences; a tap on a URL opens it.
 */
class AttributionsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sl_fragment_attributions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.closeButton).apply {
            setUpCloseButton()
            // navigateUp pops this destination off the navigation back stack, returning to the
            // screen that opened it.
            setOnClickListener { findNavController().navigateUp() }
        }
        view.findViewById<RecyclerView>(R.id.attributionList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = AttributionAdapter(context, R.xml.attributions)
        }
    }
}
