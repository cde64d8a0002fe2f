// Injected by checkout.HomeDeliveryFragment when the delivery widget's page starts: hands each
// message the widget posts ({key, value}: loaded, priceChange, resize, noShippingOptions,
// toggleFullscreen) to the app's "Android" interface as JSON.
window.addEventListener("message", function (event) {
    if (event.data && event.data.key) {
        Android.postMessage(JSON.stringify(event.data));
    }
});
