/*
 * Shows a contact's name and phone number from the "UserName" and "MobileNumber" arguments and
 * wires three buttons to ActionClickListener instances that differ only in their second argument.
 * openWhatsApp opens a chat with that number through an ACTION_VIEW intent restricted to the
 * WhatsApp package.
 */
package app.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.wellelin.whatstracker.databinding.FragmentProfileBinding
import java.net.URLEncoder

class ProfileFragment : Fragment() {


    lateinit var binding: FragmentProfileBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        binding = FragmentProfileBinding.inflate(layoutInflater, container, false)
        return (binding.root)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {}

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Arguments must be present, because requireArguments throws otherwise; a missing key
        // shows up as the text "null".
        binding.name.text = requireArguments().getString("UserName").toString()
        binding.phonenumber.text = requireArguments().getString("MobileNumber").toString()
        //callback

        binding.whatscall.setOnClickListener(ActionClickListener(this, 0))
        binding.whatsmessage.setOnClickListener(ActionClickListener(this, 1))
        binding.whatsvideocall.setOnClickListener(ActionClickListener(this, 2))
    }

    fun openWhatsApp() {
        try {
            val number: String? = requireArguments().getString("MobileNumber")
            val pm = requireContext().packageManager
            val waIntent = Intent(Intent.ACTION_VIEW)
            // The number is appended to the send URL without encoding; only the text parameter
            // goes through URLEncoder.
            var url = (("https://api.whatsapp.com/send?phone=" + number) + "&text=" +
                    URLEncoder.encode("", "UTF-8"))
            waIntent.setPackage("com.whatsapp")
            waIntent.data = Uri.parse(url)
            // If no installed activity handles the intent, nothing happens; any exception is
            // printed rather than thrown.
            if (waIntent.resolveActivity(pm) != null) requireContext().startActivity(waIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
